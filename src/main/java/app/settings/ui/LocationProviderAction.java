/*
 * A no-argument callback tied to one LocationProviderActivity, where kind picks what a call does.
 * Kind 0 finishes the activity; any other kind passes a new PreferencesCollectSuspendLambda for
 * that activity, together with the activity's lifecycle scope, to ec.N_2.p.
 */
package app.settings.ui;

import androidx.lifecycle.LifecycleOwnerKt;

import com.belvitra.settings.LocationProviderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LocationProviderAction implements Function0 {
    public final int kind;
    public final LocationProviderActivity activity;

    public LocationProviderAction(LocationProviderActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case  0:
                this.activity.finish();
                return Unit.INSTANCE;

            // Kind 1 and every unlisted kind take this branch, so only 0 finishes the activity.
            case  1:
            default:
                // launch in the activity's lifecycle scope
                ec.N_2.p(
                    LifecycleOwnerKt.getLifecycleScope(this.activity),
                    null,
                    null,
                    new PreferencesCollectSuspendLambda(this.activity, null, null),
                    3
                );
                return Unit.INSTANCE;
        }
    }
}
