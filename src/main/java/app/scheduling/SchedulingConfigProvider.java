/*
 * Builds either a SchedulingConfig or an ExecutorHolder, depending on providerId, creating new
 * objects on every get call. Id 0 maps three EventOrigin values to PriorityConfig entries and
 * checks that every origin is covered; any other id wraps a new single-thread executor.
 */
package app.scheduling;

import io.sentry.hints.i_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import inject.ComponentSupplier;

import scheduler.ConstraintFlag;
import scheduler.PriorityConfig;
import scheduler.SchedulingConfig;

import executor.ExecutorHolder;

import events.EventOrigin;

public final class SchedulingConfigProvider implements ComponentSupplier {

    public final int providerId;

    public SchedulingConfigProvider(int providerId) {
        this.providerId = providerId;
    }

    @Override
    public Object get() {
        switch (providerId) {
            case 0:
                {
                    // Passed as the first argument of the SchedulingConfig returned below.
                    i_2 timeSource = new i_2(23);
                    HashMap<EventOrigin, PriorityConfig> configs = new HashMap<>();
                    Set<ConstraintFlag> defaultFlags = Collections.emptySet();
                    // Collections.emptySet never returns null, so this guard cannot throw; it
                    // matches the null check applied to every flag set.
                    if (defaultFlags == null) {
                        throw new NullPointerException("Null flags");
                    }
                    // DEFAULT gets 30000 and 86400000 with no flags; HIGHEST below keeps the same
                    // second value but uses 1000, thirty times smaller than DEFAULT's first value.
                    configs.put(EventOrigin.DEFAULT, new PriorityConfig(30000L, 86400000L, defaultFlags));
                    Set<ConstraintFlag> highestFlags = Collections.emptySet();
                    if (highestFlags == null) {
                        throw new NullPointerException("Null flags");
                    }
                    configs.put(EventOrigin.HIGHEST, new PriorityConfig(1000L, 86400000L, highestFlags));
                    if (Collections.emptySet() == null) {
                        throw new NullPointerException("Null flags");
                    }
                    // Wrapped as unmodifiable, and the backing HashSet has no other reference, so
                    // this flag set cannot be altered once stored.
                    Set<ConstraintFlag> veryLowFlags =
                            Collections.unmodifiableSet(new HashSet<>(Arrays.asList(ConstraintFlag.DEVICE_IDLE)));
                    if (veryLowFlags == null) {
                        throw new NullPointerException("Null flags");
                    }
                    // VERY_LOW uses 86400000 for both values and is the only origin given a flag,
                    // DEVICE_IDLE.
                    configs.put(EventOrigin.VERY_LOW, new PriorityConfig(86400000L, 86400000L, veryLowFlags));
                    // Every origin must have a configuration.
                    if (configs.keySet().size() < EventOrigin.values().length) {
                        // Exactly three origins are added above, so this throws whenever
                        // EventOrigin declares more than three constants; for example, a fourth
                        // constant would be left unmapped.
                        throw new IllegalStateException("Not all priorities have been configured");
                    }
                    new HashMap<>();
                    return new SchedulingConfig(timeSource, configs);
                }
            default:
                // Each call creates a separate single-thread executor, so two get calls yield two
                // independent executors.
                return new ExecutorHolder(Executors.newSingleThreadExecutor());
        }
    }
}
