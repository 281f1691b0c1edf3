/*
 * Runs at most one coroutine at a time in the given scope, built from a delay and an action, and
 * keeps the Job so later calls can check whether it has finished.
 */
package app.flow2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import kotlin.jvm.functions.Function1;

public final class DebouncedJob {
    public Job job;
    public final CoroutineScope lifecycleScope;

    public DebouncedJob(CoroutineScope lifecycleScope) {
        this.lifecycleScope = lifecycleScope;
    }

    /**
     * Calls made while the stored job is still active are dropped, not queued, so the first call's
     * delay and action stand until that job completes.
     */
    public final void debounce(long delay, Function1 action) {
        Job current = this.job;
        // A new job is launched only when there is none yet or the previous one reports V().
        if (current == null || current.isCompleted()) {
            ParallelEventsLambda block = new ParallelEventsLambda(delay, action);
            this.job = BuildersKt.launch(this.lifecycleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        }
    }
}
