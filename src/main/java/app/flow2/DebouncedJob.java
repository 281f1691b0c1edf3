package app.flow2;

import androidx.lifecycle.r_2;

import ec.G0_2;
import ec.N_2;
import ec.O0_2;

import kotlin.jvm.functions.Function1;

public final class DebouncedJob {
    public O0_2 job;
    public final r_2 lifecycleScope;

    public DebouncedJob(r_2 lifecycleScope) {
        this.lifecycleScope = lifecycleScope;
    }

    /**
     * Calls made while the current job does not report V() are dropped, not queued or restarted.
     */
    public final void debounce(long delay, Function1 action) {
        G0_2 current = this.job;
        // A new job is launched only when there is none yet or the previous one reports V().
        if (current == null || current.V()) {
            ParallelEventsLambda block = new ParallelEventsLambda(delay, action, null);
            // The handle is kept so the next call can test it.
            this.job = N_2.p(this.lifecycleScope, null, null, block, 3);
        }
    }
}
