package com.hp.util.perf.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks individual algorithmic operations that are benchmarked for performance metrics.
 * Annotated methods are typically public methods of an enclosing class also annotated
 * with {@link Perf}
 * 
 * The group of Java methods annotated with the same {@link #op()} name are used to
 * compile op metrics. The op name need not be derived from method name --they are named
 * through this arbitrary attribute.
 * 
 * op level metrics include: min/avg/max for latency and throughput, count of calls, count of errors.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Metric {

	/**
	 * @return Unique op name
	 */
    String op();

	/**
	 * Throughput unit.
	 * 
	 * If not provided throughput will not be tracked.
	 * 
	 * For throughput to be tracked a double output parameter must be returned by
	 * the Java method.
	 * 
	 * Also, min/avg/max metrics are tracked (not Standard Dev.)
	 * 
	 * Throughput is computed per microsecond of latency, so a common use case
	 * would be to measure bytes per microsecond; set this to "B/usec"
	 * 
	 * Note different throughput units can each be associated with unique op names.
	 * For example 1) average request throughput and 2) average network transfer 
	 * throughput.
	 */
    String unit() default "";

	/**
	 * Optional profiles to incorporate in current run.
	 * Allows: Create all metric annotations with an associated profile and "turn on"
	 * only the set that are desired for the current run.
	 */
    short profile() default Profile.DEV;
}
