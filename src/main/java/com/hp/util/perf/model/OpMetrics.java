package com.hp.util.perf.model;

/**
 * Counters and statistics for one op name within a Perf. Latency is null until the first recorded
 * call; throughput stays null unless the op returns a Double and has a unit.
 */
public class OpMetrics {

	private String opName;
	/**
	 * Counts every recorded call, failed ones included.
	 */
	private long opCount;
	/**
	 * Sums the per-call error flag, which is 0 or 1.
	 */
	private long errorCount;

	private Latency latency;
	private Throughput throughput;

	/**
	 * @return the opName
	 */
	public String getOpName() {
		return opName;
	}

	/**
	 * @param opName
	 *            the opName to set
	 */
	public void setOpName(String opName) {
		this.opName = opName;
	}

	/**
	 * @return the opCount
	 */
	public long getOpCount() {
		return opCount;
	}

	/**
	 * @param opCount
	 *            the opCount to set
	 */
	public void setOpCount(long opCount) {
		this.opCount = opCount;
	}

	/**
	 * @return the errorCount
	 */
	public long getErrorCount() {
		return errorCount;
	}

	/**
	 * @param errorCount
	 *            the errorCount to set
	 */
	public void setErrorCount(long errorCount) {
		this.errorCount = errorCount;
	}

	/**
	 * @return the latency
	 */
	public Latency getLatency() {
		return latency;
	}

	/**
	 * @param latency
	 *            the latency to set
	 */
	public void setLatency(Latency latency) {
		this.latency = latency;
	}

	/**
	 * @return the throughput
	 */
	public Throughput getThroughput() {
		return throughput;
	}

	/**
	 * @param throughput
	 *            the throughput to set
	 */
	public void setThroughput(Throughput throughput) {
		this.throughput = throughput;
	}

}
