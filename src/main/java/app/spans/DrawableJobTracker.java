/*
 * Keeps one launched coroutine job per span request so that it can be cancelled later. track
 * builds a Request that carries the span request's tag and a target sharing an AtomicBoolean with
 * the tracker, launches it in the locator scope's coroutine scope and stores the job keyed by the
 * span request. release removes that entry and cancels the job if it is still active.
 */
package app.spans;

import app.compose.BlockCipherTable;
import app.coroutines.CoroutineJob;
import app.coroutines.CoroutineLauncher;
import app.drawable.SpanRequest;
import app.drawable.SpanTracker;
import app.locator.JobFactory;
import app.locator.LocatorScope;
import app.request.Request;
import app.request.RequestBuilder;
import app.request.ValueHolder;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DrawableJobTracker extends SpanTracker {
    /**
     * Maps each SpanRequest to the ValueHolder wrapping its job; track adds entries and release
     * removes them.
     */
    public final HashMap jobs = new HashMap(2);
    public final ContextHolder context;
    public final LocatorScope scope;

    public DrawableJobTracker(ContextHolder context, LocatorScope scope) {
        this.context = context;
        this.scope = scope;
    }

    @Override
    public final void release(SpanRequest request) {
        // An unknown or already released request finds no entry, so release does nothing for it.
        ValueHolder job = (ValueHolder) this.jobs.remove(request);
        if (job != null) {
            CoroutineJob coroutineJob = job.value;
            if (coroutineJob.isActive()) {
                coroutineJob.cancel(null);
            }
        }
    }

    @Override
    public final void track(SpanRequest request) {
        AtomicBoolean active = new AtomicBoolean();
        BlockCipherTable target = new BlockCipherTable(this, request, active, 14, false);
        RequestBuilder requestBuilder = new RequestBuilder(this.context.appContext);
        requestBuilder.tag = request.tag;
        // The first build is passed through Request.newBuilder so the target can be set and reset
        // applied before the final build.
        RequestBuilder builderNewBuilder = Request.newBuilder(requestBuilder.build());
        builderNewBuilder.target = target;
        builderNewBuilder.reset();
        Request requestBuild = builderNewBuilder.build();
        LocatorScope locatorScope = this.scope;
        locatorScope.getClass();
        // The JobFactory receives the scope and the built request, and the launched job is wrapped
        // in a ValueHolder before the shared flag is checked.
        ValueHolder value = new ValueHolder(CoroutineLauncher.launch(locatorScope.coroutineScope, null, new JobFactory(locatorScope, requestBuild, null), 3));
        // Only store the job if the request has not already been handled.
        if (active.get()) {
            return;
        }
        // The flag is set only on the path that stores the job, so a flag already true when launch
        // returns leaves the map unchanged.
        active.set(true);
        this.jobs.put(request, value);
    }
}
