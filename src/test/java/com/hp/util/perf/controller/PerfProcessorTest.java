/*
 * Calls PerfProcessor.processMetric directly with chosen latencies, so the cache's arithmetic is
 * checked without weaving. Arguments are perf name, op name, latency, an optional Double value,
 * unit, and a last argument that is 0 here.
 */
package com.hp.util.perf.controller;

import static org.junit.Assert.*;

import com.hp.util.perf.api.PerfMetricsProvider;
import com.hp.util.perf.model.Latency;
import com.hp.util.perf.model.MetricsCache;
import com.hp.util.perf.model.Throughput;

import org.junit.Before;
import org.junit.Test;

/**
 * The arithmetic under collection and throughput, with fixed latencies.
 */
public class PerfProcessorTest {

	private final PerfMetricsProvider cache = MetricsCache.instance();
	private final PerfProcessor processor = PerfProcessor.instance();

	@Before
	public void reset() {
		cache.clearPerfs();
	}

	@Test
	public void latencyIsIntegerRunningMean() {
		processor.processMetric("calc", "lat", 10, null, "", 0);
		processor.processMetric("calc", "lat", 10, null, "", 0);
		// Average (10 + 10 + 16) / 3 = 12; min 10, max and last 16.
		processor.processMetric("calc", "lat", 16, null, "", 0);

		Latency lat = cache.getPerf("calc").getOpMetrics("lat").getLatency();
		assertEquals(12, lat.getAvgLatency());
		assertEquals(10, lat.getMinLatency());
		assertEquals(16, lat.getMaxLatency());
		assertEquals(16, lat.getLastLatency());
	}

	@Test
	public void throughputIsTimeWeighted() {
		// Per call, throughput is value over latency: 100/10 = 10 is the max, 100/40 = 2.5 the min
		// and last. The average 4.0 equals 200/50, total value over total latency, with this
		// zero-latency call left out.
		processor.processMetric("calc", "tp", 0, 100.0, "B/usec", 0);
		processor.processMetric("calc", "tp", 10, 100.0, "B/usec", 0);
		processor.processMetric("calc", "tp", 40, 100.0, "B/usec", 0);

		Throughput tp = cache.getPerf("calc").getOpMetrics("tp").getThroughput();
		assertEquals(4.0, tp.getAvgThroughput(), 1e-9);
		assertEquals(2.5, tp.getMinThroughput(), 1e-9);
		assertEquals(10.0, tp.getMaxThroughput(), 1e-9);
		assertEquals(2.5, tp.getLastThroughput(), 1e-9);
	}
}
