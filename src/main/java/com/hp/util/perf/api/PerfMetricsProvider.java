package com.hp.util.perf.api;

import java.util.Collection;

/**
 * Provides read or mutable access to metrics via {@link com.hp.util.perf.model.Perf}
 * and {@link com.hp.util.perf.model.OpMetrics} data objects
 */
public interface PerfMetricsProvider {

	/**
	 * 
	 * @return associated collection of all Perf objects
	 */
	public Collection<com.hp.util.perf.model.Perf> getAllPerfs();

	/**
	 * 
	 * @param perfName
	 * @return associated Perf object returns null if not found
	 */
	public com.hp.util.perf.model.Perf getPerf(String perfName);

	/**
	 * Add, put-if-absent semantics
	 * 
	 * @param name
	 * @return perf object -- new, or existing if it was found
	 */
	public com.hp.util.perf.model.Perf addPerfIfAbsent(String name);

	/**
	 * Clear all Perf objects from current set
	 */
	public void clearPerfs();
	
	/**
	 * Clear all metrics for specified Perf
	 * @param perfName
	 */
	public void clearMetrics(String perfName);
}
