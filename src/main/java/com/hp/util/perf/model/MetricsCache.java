/*
 * Keeps one shared map from perf name to its Perf holder in a ConcurrentHashMap, so concurrent
 * collectors can look up and add entries. Reads return the live map view, and clearing empties
 * each holder before dropping the entries.
 */
package com.hp.util.perf.model;

import com.hp.util.perf.api.PerfMetricsProvider;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public class MetricsCache implements PerfMetricsProvider {

    private static final MetricsCache cache = new MetricsCache();
    private ConcurrentHashMap<String, Perf> perfs = new ConcurrentHashMap<String, Perf>();

    private MetricsCache() {
    }

    public static PerfMetricsProvider instance() {
        return cache;
    }

    @Override
    public Perf getPerf(String perfName) {
        return perfs.get(perfName);
    }

    @Override
    public Perf addPerfIfAbsent(String perfName) {
        // A new Perf is built on every call but stored only if the name is absent; otherwise the
        // stored one is returned, so racing callers share one holder.
        Perf perf = new Perf(perfName);
        Perf existing = perfs.putIfAbsent(perfName, perf);
        return existing == null ? perf : existing;
    }

    @Override
    public Collection<Perf> getAllPerfs() {
        return perfs.values();
    }

    @Override
    public void clearMetrics(String perfName) {
    	Perf perf = perfs.get(perfName);
        // A name with nothing collected yet has no metrics to clear.
        if (perf != null) {
            perf.clear();
        }
    }

    @Override
    public void clearPerfs() {
        // Holders are emptied first, so a caller still holding a Perf sees no old ops.
        for (Perf perf : perfs.values()) {
            perf.clear();
        }
        perfs.clear();
    }
}
