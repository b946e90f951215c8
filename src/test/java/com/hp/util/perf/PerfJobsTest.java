/*
 * Exercises the collector through a woven Worker whose ops all land under the perf "jobs", reading
 * results back from the shared MetricsCache singleton. Because the cache and PerfConfig are
 * process-wide, reset runs before each test to clear every perf and restore the DEV profile. Tests
 * cover counting and errors under concurrency, when throughput exists, profile filtering, and the
 * cache's lookup and clear calls.
 */
package com.hp.util.perf;

import static org.junit.Assert.*;

import com.hp.util.perf.api.Metric;
import com.hp.util.perf.api.Perf;
import com.hp.util.perf.api.PerfMetricsProvider;
import com.hp.util.perf.api.Profile;
import com.hp.util.perf.controller.PerfConfig;
import com.hp.util.perf.model.Latency;
import com.hp.util.perf.model.MetricsCache;
import com.hp.util.perf.model.OpMetrics;

import java.util.Properties;

import org.junit.Before;
import org.junit.Test;

/**
 * One test a job, through a class that the build weaves with PerfCollector.
 */
public class PerfJobsTest {

	@Perf(name = "jobs")
	public static class Worker {
		@Metric(op = "work")
		public void work() {
		}

		@Metric(op = "work")
		public void otherWork() {
		}

		@Metric(op = "fail")
		public void fail(boolean runtime) throws Exception {
			throw runtime ? new IllegalStateException() : new Exception();
		}

		/**
		 * The sleep gives the call a nonzero latency; the processor test shows a zero-latency call
		 * adds no throughput sample.
		 */
		@Metric(op = "bytes", unit = "B/usec")
		public Double bytes() throws InterruptedException {
			Thread.sleep(1);
			return 1000.0;
		}

		@Metric(op = "noUnit")
		public Double noUnit() {
			return 1000.0;
		}

		@Metric(op = "notDouble", unit = "B/usec")
		public Long notDouble() {
			return 1000L;
		}

		@Metric(op = "prod", profile = Profile.PRODUCTION)
		public void prod() {
		}
	}

	public static class SubWorker extends Worker {
	}

	private final PerfMetricsProvider cache = MetricsCache.instance();
	private final Worker worker = new Worker();

	@Before
	public void reset() {
		cache.clearPerfs();
		// choosesMetricsByProfile switches to PRODUCTION, so without this later tests would lose
		// their DEV ops.
		PerfConfig.instance().setProfile(Profile.DEV);
	}

	/**
	 * Returns null for an op never recorded, which the profile test relies on.
	 */
	private OpMetrics op(String name) {
		return cache.getPerf("jobs").getOpMetrics(name);
	}

	@Test
	public void collectsCallsErrorsAndLatencyPerOp() throws Exception {
		worker.work();
		worker.work();
		worker.otherWork();
		assertThrows(IllegalStateException.class, () -> worker.fail(true));
		assertThrows(Exception.class, () -> worker.fail(false));
		new SubWorker().work();

		assertEquals(3, op("work").getOpCount());
		assertEquals(0, op("work").getErrorCount());
		assertEquals(2, op("fail").getOpCount());
		// Checked and unchecked throws both count as errors and as calls.
		assertEquals(2, op("fail").getErrorCount());
		Latency lat = op("work").getLatency();
		assertTrue(lat.getMinLatency() >= 0 && lat.getMinLatency() <= lat.getAvgLatency());
		assertTrue(lat.getAvgLatency() <= lat.getMaxLatency());

		Thread[] threads = new Thread[4];
		for (int i = 0; i < threads.length; i++) {
			// Four threads share one worker so concurrent updates to the same op are exercised.
			threads[i] = new Thread(() -> {
				for (int n = 0; n < 10000; n++) {
					worker.work();
				}
			});
			threads[i].start();
		}
		for (Thread thread : threads) {
			thread.join();
		}
		// 3 earlier calls + 4 threads × 10000 = 40003; the joins above make sure every call has
		// finished first.
		assertEquals(40003, op("work").getOpCount());
	}

	@Test
	public void tracksThroughputOnlyForDoubleWithUnit() throws Exception {
		worker.bytes();
		worker.noUnit();
		worker.notDouble();

		assertEquals("B/usec", op("bytes").getThroughput().getUnit());
		// noUnit has no unit and notDouble returns a Long, so neither gets a throughput record.
		assertNull(op("noUnit").getThroughput());
		assertNull(op("notDouble").getThroughput());
	}

	@Test
	public void choosesMetricsByProfile() {
		PerfConfig.instance().setProfile(Profile.PRODUCTION);
		worker.work();
		worker.prod();
		// Under PRODUCTION a DEV op is not recorded at all, not even with a zero count.
		assertNull(op("work"));
		assertEquals(1, op("prod").getOpCount());

		Properties config = new Properties();
		config.setProperty("profile", Short.toString(Profile.DEV));
		PerfConfig.instance().init(config);
		// init(null) after a real init leaves the profile at DEV, as the next assertion checks.
		PerfConfig.instance().init(null);
		assertEquals(Profile.DEV, PerfConfig.instance().getProfile());
		worker.work();
		worker.prod();
		// work counts 1 because its PRODUCTION-profile call was skipped, while prod counts both
		// calls.
		assertEquals(1, op("work").getOpCount());
		assertEquals(2, op("prod").getOpCount());
	}

	@Test
	public void readsCollectedPerfs() {
		worker.work();
		com.hp.util.perf.model.Perf perf = cache.getPerf("jobs");
		assertEquals("jobs", perf.getName());
		assertTrue(cache.getAllPerfs().contains(perf));
		assertEquals(1, perf.getAllOpMetrics().size());
		assertNull(cache.getPerf("unknown"));
		// Returns the existing perf, not a new one.
		assertSame(perf, cache.addPerfIfAbsent("jobs"));
	}

	@Test
	public void clearsMetricsAndPerfs() {
		worker.work();
		com.hp.util.perf.model.Perf perf = cache.getPerf("jobs");
		// Empties the ops but keeps the same perf instance; an unknown name raises nothing.
		cache.clearMetrics("jobs");
		cache.clearMetrics("unknown");
		assertSame(perf, cache.getPerf("jobs"));
		assertTrue(perf.getAllOpMetrics().isEmpty());

		worker.work();
		cache.clearPerfs();
		assertTrue(cache.getAllPerfs().isEmpty());
		// clearPerfs also empties the ops of a perf instance the caller still holds.
		assertTrue(perf.getAllOpMetrics().isEmpty());
	}
}
