package com.hp.util.perf.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class to be tracked for performance metrics.
 * An object of the annotated class cannot be enabled for method level
 * performance monitoring until it is annotated.
 * 
 * However, any number of object instances can be created once the class of those
 * instances is annotated.
 * 
 * Individual methods of the annotated class are configured for performance
 * metrics using the {@link Metric} annotation.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Perf {

	/**
	 * Name to be associated with a unique type of Java annotated object
	 */
	String name();
}
