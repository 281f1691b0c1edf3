/*
 * Ties a RecomposerJob to a Lifecycle: once registered as an observer, its onDestroy callback
 * cancels the job with a null cause.
 */
package app.request;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.jobs.RecomposerJob;

public final class LifecycleDisposer implements DefaultLifecycleObserver {
    public final Lifecycle lifecycle;
    public final RecomposerJob job;

    public LifecycleDisposer(Lifecycle lifecycle, RecomposerJob job) {
        this.lifecycle = lifecycle;
        this.job = job;
    }

    /**
     * Only the destroy callback is overridden, so the job keeps running through every earlier
     * state change.
     */
    @Override
    public final void onDestroy(LifecycleOwner owner) {
        this.job.cancel(null);
    }
}
