/*
 * Composable body that shows the RenrerixInstructions content on the check-in screen. The content
 * is visible unless the current activity in the shared TrackingState uses SharingMode.MANUAL. A
 * remembered TabEffectHandler, built with variant 1 from the activity and that same state, is
 * passed as the dismiss callback.
 */
package app.tracking.ui;

import recomposer.internal.MutableState;
import recomposer.internal.Composer;
import recomposer.internal.ComposerEmpty;

import app.data.models.Activity2;
import app.data.models.SharingMode;

import com.belvitra.features.tracking.CheckInActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.tab.TabEffectHandler;
import app.tracking.TrackingState;
import app.renrerix.ui.RenrerixInstructions;

public final class CheckInContent implements Function2 {

    public final CheckInActivity activity;
    public final MutableState modeState;

    public CheckInContent(CheckInActivity activity, MutableState modeState) {
        this.activity = activity;
        this.modeState = modeState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();

        // The low two bits of the change flags equal 2 when the caller reports no changed inputs;
        // if the composer also allows skipping, the whole body is skipped and the previous output
        // is kept.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            RenrerixInstructions instructions = RenrerixInstructions.instance;
            MutableState modeState = this.modeState;
            Activity2 currentActivity = ((TrackingState) modeState.getValue()).currentActivity;
            SharingMode countdownType = currentActivity != null
                    ? currentActivity.countdownType
                    : null;
            // A null current activity leaves countdownType null, which is not MANUAL, so the
            // instructions are shown; any non-manual countdown type also yields true, and only
            // MANUAL yields false.
            boolean isVisible = !(countdownType == SharingMode.MANUAL);

            composer.startReplaceGroup(1846161050);
            CheckInActivity activity = this.activity;
            boolean changedHandler = composer.changedInstance(activity) | composer.changed(modeState);

            Object nextValue = composer.rememberedValue();
            // Rebuilds the handler on first composition or when the activity instance or modeState
            // changed; otherwise the same handler object is reused.
            if (changedHandler || nextValue == ComposerEmpty.EMPTY) {
                nextValue = new TabEffectHandler(1, activity, modeState);
                composer.updateRememberedValue(nextValue);
            }

            Function1 onDismiss = (Function1) nextValue;
            composer.end(false);

            instructions.showInstructions(isVisible, onDismiss, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
