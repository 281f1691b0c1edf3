/*
 * Assembles a WorkRuntimeImpl on each get call from five providers, queried in the order executor,
 * clock, scheduler, store, uploader. The scheduler comes from a BackendFactory whose result is
 * cast to WorkScheduler, so that factory must be of kind 0; any other kind returns a
 * WorkInitializer and the cast fails. A BackendFactory of non-zero kind in turn expects a
 * WorkRuntimeFactory as its contextSource.
 */
package app.scheduling;

import java.util.concurrent.Executor;

import provider.ValueProvider;
import inject.ComponentSupplier;

import scheduler.WorkScheduler;
import store.EventStore;
import upload.Uploader;
import time.Clock;

public final class WorkRuntimeFactory implements ComponentSupplier {

    public final ValueProvider executorProvider;
    public final ValueProvider clockProvider;
    public final BackendFactory schedulerProvider;
    public final ValueProvider storeProvider;
    public final ValueProvider uploaderProvider;

    public WorkRuntimeFactory(
            ValueProvider executorProvider,
            ValueProvider clockProvider,
            BackendFactory schedulerProvider,
            ValueProvider storeProvider,
            ValueProvider uploaderProvider
    ) {
        this.executorProvider = executorProvider;
        this.clockProvider = clockProvider;
        this.schedulerProvider = schedulerProvider;
        this.storeProvider = storeProvider;
        this.uploaderProvider = uploaderProvider;
    }

    @Override
    public Object get() {
        // If a provider throws, construction stops there and the later providers are never
        // queried.
        Executor executor = (Executor) executorProvider.get();
        Clock clock = (Clock) clockProvider.get();
        WorkScheduler workScheduler = (WorkScheduler) schedulerProvider.get();
        EventStore eventStore = (EventStore) storeProvider.get();
        Uploader uploader = (Uploader) uploaderProvider.get();
        return new WorkRuntimeImpl(executor, clock, workScheduler, eventStore, uploader);
    }
}
