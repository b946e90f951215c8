package com.hp.util.perf.controller;

import com.hp.util.perf.api.PerfMetricsProvider;
import com.hp.util.perf.model.Latency;
import com.hp.util.perf.model.MetricsCache;
import com.hp.util.perf.model.OpMetrics;
import com.hp.util.perf.model.Perf;
import com.hp.util.perf.model.Throughput;

/**
 * Class is responsible for processing collected metric data into the metrics cache
 */
public class PerfProcessor {

	private static final PerfProcessor instance = new PerfProcessor();

	private PerfProcessor() {
	}

	public static PerfProcessor instance() {
		return instance;
	}

	/**
	 * Process metric data. For a single invocation of specified op, several latency and throughput
	 * measures are passed
	 * @param perfName
	 * @param opName
	 * @param latency
	 * @param output
	 * @param outputUnit -- short name of the output object, e.g. "units"
	 * @param iErrorCount
	 */
	void processMetric(String perfName, String opName, long latency,
			Object output, String outputUnit, int iErrorCount) {
		PerfMetricsProvider cache = MetricsCache.instance();
		Perf perf = cache.getPerf(perfName);
		// Concurrent first calls for a name converge on one Perf through putIfAbsent.
		if (perf == null) {
			perf = cache.addPerfIfAbsent(perfName);
		}
		updateOp(perf, opName, latency, output, outputUnit, iErrorCount);
	}

	/**
	 * 
	 * @param perf
	 * @param opName
	 * @param latency
	 * @param output
	 * @param outputUnit
	 * @param error
	 */
	private void updateOp(Perf perf, String opName, long latency, Object output,
			String outputUnit, int error) {
		// One lookup: a clearMetrics between two lookups could leave op null.
		OpMetrics op = perf.getOpMetrics(opName);
		if (op == null) {
			op = perf.addOpMetricsIfAbsent(opName);
		}
		// Concurrent calls of one op update it one at a time.
		synchronized (op) {
			// Must run before updateBasic: the averages use the op count before this call is added.
			updatePerf(op, latency, output, outputUnit);
			updateBasic(op, error);
		}
	}

	/**
	 * 
	 * @param op
	 * @param latency
	 * @param output
	 * @param outputUnit
	 */
	private void updatePerf(OpMetrics op, long latency, Object output,
			String outputUnit) {
		Latency lat = op.getLatency();
		if (lat == null) {
			lat = newLatency();
			op.setLatency(lat);
		}
		lat.setLastLatency(latency);
		long totalLatency = lat.getAvgLatency()
				* op.getOpCount();
		long totalOpCount = op.getOpCount();
		// Integer running mean: avg 10 over 2 calls plus 16 gives (20+16)/3 = 12.
		lat.setAvgLatency((totalLatency + latency) / (totalOpCount + 1));
		// A negative min marks "no sample yet", so the first latency always replaces it.
		if (lat.getMinLatency() < 0 || latency < lat.getMinLatency()) {
			lat.setMinLatency(latency);
		}
		if (latency > lat.getMaxLatency()) {
			lat.setMaxLatency(latency);
		}
		// Throughput needs a non-empty unit, a boxed Double result and a latency of at least
		// 1 us; other numeric types, and calls too short to time, are ignored.
		if (outputUnit.isEmpty() == false && output != null
				&& output instanceof Double && latency > 0) {
			double units = (Double) output;
			Throughput tp = op.getThroughput();
			if (tp == null) {
				tp = newThroughput(outputUnit);
				op.setThroughput(tp);
			}
			double lastTp = units / latency;
			tp.setLastThroughput(lastTp);
			double totalUnits = tp.getAvgThroughput() * totalLatency;
			// Time-weighted: 100 units in 10 us, then 100 in 40 us, gives (100+100)/(10+40) = 4,
			// not the mean of rates 6.25.
			tp.setAvgThroughput((totalUnits + units) / (totalLatency + latency));
			if (tp.getMinThroughput() < 0 || lastTp < tp.getMinThroughput()) {
				tp.setMinThroughput(lastTp);
			}
			if (lastTp > tp.getMaxThroughput()) {
				tp.setMaxThroughput(lastTp);
			}
		}
	}

	/**
	 * 
	 * @param op
	 * @param error
	 */
	private void updateBasic(OpMetrics op, int error) {
		op.setOpCount(op.getOpCount() + 1);
		op.setErrorCount(op.getErrorCount() + error);
	}

	private Throughput newThroughput(String unit) {
		Throughput tp = new Throughput();
		// -1 marks min unset until the first sample.
		tp.setMinThroughput(-1);
		tp.setAvgThroughput(0);
		tp.setMaxThroughput(0);
		tp.setLastThroughput(0);
		tp.setUnit(unit);
		return tp;
	}

	private Latency newLatency() {
		Latency lat = new Latency();
		lat.setMinLatency(-1);
		lat.setAvgLatency(0);
		lat.setMaxLatency(0);
		lat.setLastLatency(0);
		return lat;
	}
}
