/*
 * Returns a trace context only when the options enable trace sampling and the method matches a
 * propagation target, and null otherwise. A parentTx whose o() is false supplies the context;
 * otherwise it comes from the ActivitySyncQueue read from activityRef.target after hub.p runs.
 */
package app.codec2;

import app.refs.ActivityRef;
import app.sync.ActivitySyncQueue;
import app.theme.ColorDefaults;
import com.google.android.gms.internal.measurement.K1_2;
import java.util.List;

public abstract class TraceSampling {

    /**
     * Returns the trace context when trace sampling is enabled and {@code method}
     * matches one of the trace propagation targets, otherwise null.
     */
    public static K1_2 sampleTrace(io.sentry.E_2 hub, String method, List contexts, io.sentry.O_2 parentTx) {
        io.sentry.q1_2 options = hub.v();
        // An empty propagation-target list never matches, so it yields null even when sampling is
        // on.
        if (!options.isTraceSampling() || !PatternMatcher.matchesAny(method, options.getTracePropagationTargets())) {
            return null;
        }
        io.sentry.q1_2 options2 = hub.v();
        // A null parentTx, or one whose o() is true, falls through to the activity lookup.
        if (parentTx != null && !parentTx.o()) {
            return new K1_2(parentTx.d(), parentTx.t(contexts), false, 14);
        }
        ActivityRef activityRef = new ActivityRef(25);
        // Because target starts null, a dispatched callback that sets nothing makes the null check
        // below return null.
        activityRef.target = null;
        hub.p(new app.dispatch.DispatchAdapter(24, activityRef, options2));
        ActivitySyncQueue activitySyncQueue = (ActivitySyncQueue) activityRef.target;
        if (activitySyncQueue == null) {
            return null;
        }
        app.helpers.BillingParams params = (app.helpers.BillingParams) activitySyncQueue.params;
        // Missing params leave the defaults null instead of failing.
        ColorDefaults defaults = params != null ? ColorDefaults.fromParams(params, contexts) : null;
        return new K1_2(new ActivitySyncQueue((io.sentry.protocol.t_2) activitySyncQueue.id,
                (io.sentry.F1_2) activitySyncQueue.spanId, null, 17), defaults, false, 14);
    }
}
