/*
 * Builds one of two scheduling components, chosen by kind, each time get is called. Kind 0 creates
 * a WorkScheduler from the Context held by contextSource, an EventStore from eventSource and a
 * SchedulingConfig from configSource. Every other kind creates a WorkInitializer from a
 * WorkRuntime, ProcessorState and RuntimeConfig read from the same three fields. The fields have
 * broad declared types, so each must be the concrete class its branch casts it to, or get throws
 * ClassCastException.
 */
package app.scheduling;

import scheduler.ProcessorState;
import scheduler.ProcessorStateSource;
import scheduler.RuntimeConfig;
import scheduler.RuntimeConfigSource;
import scheduler.SchedulingConfig;
import scheduler.WorkScheduler;
import store.ContextHolder;
import store.EventStore;

import android.content.Context;

import io.sentry.hints.i_2;

import limits.Limits;

import provider.ValueProvider;
import inject.ComponentSupplier;

import runtime.WorkInitializer;

public final class BackendFactory implements ComponentSupplier {

    public final int kind;
    public final ComponentSupplier contextSource;
    public final ValueProvider eventSource;
    public final ComponentSupplier configSource;

    public BackendFactory(
            ComponentSupplier contextSource,
            ValueProvider eventSource,
            ComponentSupplier configSource,
            int kind
    ) {
        this.kind = kind;
        this.contextSource = contextSource;
        this.eventSource = eventSource;
        this.configSource = configSource;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return new WorkScheduler(
                        (Context) ((ContextHolder) contextSource).context,
                        (EventStore) eventSource.get(),
                        (SchedulingConfig) ((SchedulingConfigProvider) configSource).get());
            default:
                // The i_2 and Limits objects are created fresh, each with the argument 23, on
                // every call to this branch.
                return new WorkInitializer(
                        new i_2(23),
                        new Limits(23),
                        (WorkRuntime) ((WorkRuntimeFactory) contextSource).get(),
                        (ProcessorState) ((ProcessorStateSource) eventSource).get(),
                        (RuntimeConfig) ((RuntimeConfigSource) configSource).get());
        }
    }
}
