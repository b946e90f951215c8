/*
 * Holds one named group's op metrics in a concurrent map keyed by op name, so concurrent callers
 * can read and add entries without outside locking.
 */
package com.hp.util.perf.model;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public class Perf {

	private String name;
	private ConcurrentHashMap<String, OpMetrics> opMetrics;

	Perf(String name) {
		this.name = name;
		this.opMetrics = new ConcurrentHashMap<String, OpMetrics>();
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	public Collection<OpMetrics> getAllOpMetrics() {
		// Live view of the map: later adds, removes and clears show through it.
		return this.opMetrics.values();
	}

	public boolean hasOpMetrics(String opName) {
		return this.opMetrics.containsKey(opName);
	}

	public OpMetrics getOpMetrics(String opName) {
		return this.opMetrics.get(opName);
	}

	public OpMetrics addOpMetricsIfAbsent(String opName) {
		// The entry starts at zero calls and zero errors, with no latency or throughput yet.
		OpMetrics op = new OpMetrics();
		op.setOpName(opName);
		op.setErrorCount(0);
		op.setOpCount(0);

		// If another thread already stored this op name, that entry is returned and the fresh one
		// is discarded.
		OpMetrics existing = this.opMetrics.putIfAbsent(op.getOpName(), op);
		return existing == null ? op : existing;
	}

	public void removeOpMetrics(String opName) {
		this.opMetrics.remove(opName);
	}

	public void clear() {
		this.opMetrics.clear();
	}
}
