package com.hp.util.perf.model;

/**
 * Expressed as units per microsecond of latency
 */
public class Throughput {

	/**
	 * -1 until the first sample, marking min unset.
	 */
	private double minThroughput;
	/**
	 * Total units over total latency of all calls, not the mean of per-call rates.
	 */
	private double avgThroughput;
	/**
	 * Starts at 0, so the first non-negative rate replaces it.
	 */
	private double maxThroughput;
	/**
	 * Units over latency of the most recent call that took at least 1 us.
	 */
	private double lastThroughput;
	private String unit;

	/**
	 * @return the minThroughput
	 */
	public double getMinThroughput() {
		return minThroughput;
	}

	/**
	 * @param minThroughput
	 *            the minThroughput to set
	 */
	public void setMinThroughput(double minThroughput) {
		this.minThroughput = minThroughput;
	}

	/**
	 * @return the avgThroughput
	 */
	public double getAvgThroughput() {
		return avgThroughput;
	}

	/**
	 * @param avgThroughput
	 *            the avgThroughput to set
	 */
	public void setAvgThroughput(double avgThroughput) {
		this.avgThroughput = avgThroughput;
	}

	/**
	 * @return the maxThroughput
	 */
	public double getMaxThroughput() {
		return maxThroughput;
	}

	/**
	 * @param maxThroughput
	 *            the maxThroughput to set
	 */
	public void setMaxThroughput(double maxThroughput) {
		this.maxThroughput = maxThroughput;
	}

	/**
	 * @return the lastThroughput
	 */
	public double getLastThroughput() {
		return lastThroughput;
	}

	/**
	 * @param lastThroughput
	 *            the lastThroughput to set
	 */
	public void setLastThroughput(double lastThroughput) {
		this.lastThroughput = lastThroughput;
	}

	/**
	 * @return the unit
	 */
	public String getUnit() {
		return unit;
	}

	/**
	 * @param unit
	 *            the unit to set
	 */
	public void setUnit(String unit) {
		this.unit = unit;
	}

}
