package com.hp.util.perf.model;

/**
 * Latency statistics in microseconds for one op, filled in by PerfProcessor.
 */
public class Latency {
	/**
	 * -1 until the first sample when created by PerfProcessor.
	 */
	private long minLatency;
	/**
	 * Integer mean over all calls, truncated toward zero at each update.
	 */
	private long avgLatency;
	private long maxLatency;
	private long lastLatency;

	/**
	 * @return the minLatency
	 */
	public long getMinLatency() {
		return minLatency;
	}

	/**
	 * @param minLatency
	 *            the minLatency to set
	 */
	public void setMinLatency(long minLatency) {
		this.minLatency = minLatency;
	}

	/**
	 * @return the avgLatency
	 */
	public long getAvgLatency() {
		return avgLatency;
	}

	/**
	 * @param avgLatency
	 *            the avgLatency to set
	 */
	public void setAvgLatency(long avgLatency) {
		this.avgLatency = avgLatency;
	}

	/**
	 * @return the maxLatency
	 */
	public long getMaxLatency() {
		return maxLatency;
	}

	/**
	 * @param maxLatency
	 *            the maxLatency to set
	 */
	public void setMaxLatency(long maxLatency) {
		this.maxLatency = maxLatency;
	}

	/**
	 * @return the lastLatency
	 */
	public long getLastLatency() {
		return lastLatency;
	}

	/**
	 * @param lastLatency
	 *            the lastLatency to set
	 */
	public void setLastLatency(long lastLatency) {
		this.lastLatency = lastLatency;
	}

}
