package com.hp.util.perf.controller;

import com.hp.util.perf.api.Metric;
import com.hp.util.perf.api.Perf;

import java.util.concurrent.TimeUnit;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * 
 * {@link Aspect} used to collect Java method level performance metrics
 * during runtime. Methods annotated with {@link Metric} are collected. 
 * 
 */
@Aspect
public class PerfCollector {

	/**
	 * Collect metrics
	 */
	@Around("metric(perf,ano)")
	public Object aroundMetric(Object perf, Metric ano, ProceedingJoinPoint jp)
			throws Throwable {
		// Stays null when proceed throws, so a failed call never records throughput.
		Object ret = null;
		int error = 0;
		long start = System.nanoTime();
		try {
			ret = jp.proceed();
		} catch (Throwable throwable) {
			// Any exception or error thrown by the method counts as an error.
			error++;
			throw throwable;
		} finally {
			long end = System.nanoTime();
			// Truncates toward zero: 999 ns records as 0 us.
			long latency = TimeUnit.NANOSECONDS.toMicros(end - start);
			// Only objects whose own class carries @Perf are recorded; @Perf is not inherited.
			Perf perfAno = perf.getClass().getAnnotation(Perf.class);
			if (perfAno != null) {
				PerfProcessor.instance().processMetric(perfAno.name(), ano.op(), latency,
						ret, ano.unit(), error);
			}
		}
		return ret;
	}

	/**
	 * Matches executions of methods annotated with {@link Metric} whose
	 * profile is enabled in the current configuration
	 * 
	 * @param perf
	 * @param ano
	 */
	@Pointcut(value = "execution(@com.hp.util.perf.api.Metric * *(..)) && this(perf) && @annotation(ano) && if()", argNames = "perf,ano")
	public static boolean metric(Object perf, Metric ano) {
		// if() makes AspectJ evaluate this on every call, so profile changes apply immediately.
		return profileEnabled(perf, ano);
	}

	public static final boolean profileEnabled(Object perf, Metric ano) {
		return PerfConfig.instance().isEnabled(ano.profile());
	}
}
