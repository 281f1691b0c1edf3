/*
 * Implements WorkRuntime by holding the executor, clock, scheduler, event store and uploader
 * handed to it by WorkRuntimeFactory; the shown code only stores them.
 */
package app.scheduling;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import runtime.WorkInitializer;

import scheduler.WorkScheduler;
import store.EventStore;
import upload.Uploader;
import time.Clock;

public final class WorkRuntimeImpl implements WorkRuntime {

    /**
     * The logger is named after WorkInitializer rather than this class, so its output appears
     * under that class's logger name.
     */
    public static final Logger LOGGER = Logger.getLogger(WorkInitializer.class.getName());
    public final Executor executor;
    public final Clock clock;
    public final WorkScheduler workScheduler;
    public final EventStore eventStore;
    public final Uploader uploader;

    public WorkRuntimeImpl(
            Executor executor,
            Clock clock,
            WorkScheduler workScheduler,
            EventStore eventStore,
            Uploader uploader
    ) {
        this.executor = executor;
        this.clock = clock;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.uploader = uploader;
    }
}
