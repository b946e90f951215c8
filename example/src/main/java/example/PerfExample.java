/*
 * Sets the collection profile to DEV through a Properties object, then drives an annotated Codec
 * through five checksum and parse calls plus one failing parse. It then walks every perf and op in
 * the MetricsCache singleton and prints counts, errors, latency and, where one exists, throughput.
 */
package example;

import com.hp.util.perf.api.Metric;
import com.hp.util.perf.api.Perf;
import com.hp.util.perf.api.Profile;
import com.hp.util.perf.controller.PerfConfig;
import com.hp.util.perf.model.Latency;
import com.hp.util.perf.model.MetricsCache;
import com.hp.util.perf.model.OpMetrics;
import com.hp.util.perf.model.Throughput;

import java.util.Properties;
import java.util.zip.CRC32;

/**
 * Measures a small @Perf class, woven with the library's aspect, and prints its metrics.
 */
public class PerfExample {

	@Perf(name = "codec")
	public static class Codec {

		/**
		 * A Double return plus a unit is what gives an op a throughput record, as the jobs test
		 * checks, so each call here returns the 1 << 20 = 1048576 bytes it read.
		 */
		@Metric(op = "checksum", unit = "B/usec")
		public Double checksum(byte[] data) {
			CRC32 crc = new CRC32();
			crc.update(data);
			return (double) data.length;
		}

		/**
		 * Under the DEV profile set in main, PRODUCTION ops are collected too.
		 */
		@Metric(op = "parse", profile = Profile.PRODUCTION)
		public int parse(String number) {
			return Integer.parseInt(number);
		}
	}

	public static void main(String[] args) {
		Properties config = new Properties();
		config.setProperty("profile", Short.toString(Profile.DEV));
		PerfConfig.instance().init(config);

		Codec codec = new Codec();
		for (int i = 0; i < 5; i++) {
			codec.checksum(new byte[1 << 20]);
			codec.parse(Integer.toString(i));
		}
		// After the loop, this makes parse count 6 with 1 error, since failing calls also add to
		// the op count.
		try {
			codec.parse("not a number");
		} catch (NumberFormatException e) {
			System.out.println("parse failed: " + e.getMessage());
		}

		// Fully qualified because the imported Perf is the annotation of the same simple name.
		for (com.hp.util.perf.model.Perf perf : MetricsCache.instance().getAllPerfs()) {
			for (OpMetrics op : perf.getAllOpMetrics()) {
				Latency lat = op.getLatency();
				System.out.printf("%s.%s: count %d, errors %d, latency us min/avg/max/last %d/%d/%d/%d%n",
						perf.getName(), op.getOpName(), op.getOpCount(), op.getErrorCount(),
						lat.getMinLatency(), lat.getAvgLatency(), lat.getMaxLatency(), lat.getLastLatency());
				Throughput tp = op.getThroughput();
				// Null for parse, which returns an int and has no unit, so only checksum prints a
				// throughput line.
				if (tp != null) {
					System.out.printf("  throughput %s min/avg/max/last %.1f/%.1f/%.1f/%.1f%n", tp.getUnit(),
							tp.getMinThroughput(), tp.getAvgThroughput(), tp.getMaxThroughput(),
							tp.getLastThroughput());
				}
			}
		}
	}
}
