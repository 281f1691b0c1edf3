/*
 * Composable body for the tracking activity that shows the RenrerixInstructions content, unless
 * the current activity in the TrackingState held by modeState uses SharingMode.MANUAL. Its result
 * callback is a remembered TrackingActionHandler, built with variant 1 from the activity,
 * modeState and stateK. The handler is rebuilt whenever any of those three inputs changes.
 */
package app.tracking.ui;

import app.data.models.SharingMode;

import com.belvitra.features.tracking.TrackingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.data.models.Activity2;
import app.tracking.TrackingState;
import app.renrerix.ui.RenrerixInstructions;
import recomposer.internal.Composer;
import recomposer.internal.ComposerEmpty;
import recomposer.internal.MutableState;

public final class ManualModeContent implements Function2 {

    public final MutableState modeState;
    public final TrackingActivity activity;
    public final MutableState stateK;

    public ManualModeContent(MutableState modeState, TrackingActivity activity, MutableState stateK) {
        this.modeState = modeState;
        this.activity = activity;
        this.stateK = stateK;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();

        // When the low two bits equal 2 and the composer can skip, nothing is recomposed and the
        // earlier output stays.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        RenrerixInstructions instructions = RenrerixInstructions.instance;
        MutableState modeState = this.modeState;
        Activity2 currentActivity = ((TrackingState) modeState.getValue()).currentActivity;
        // A null current activity compares null with MANUAL, which is unequal, so the instructions
        // are visible; only a MANUAL countdown type hides them.
        boolean isVisible = (currentActivity != null ? currentActivity.countdownType : null) != SharingMode.MANUAL;

        composer.startReplaceGroup(4461862);
        boolean changedHandler = composer.changed(modeState);
        TrackingActivity activity = this.activity;
        // All three checks run in turn through the non-short-circuit |, so none is skipped once an
        // earlier one reports a change.
        changedHandler = changedHandler | composer.changedInstance(activity);
        MutableState stateK = this.stateK;
        changedHandler = changedHandler | composer.changed(stateK);

        Object nextValue = composer.rememberedValue();
        // A new handler is built only on first composition or after a reported change; otherwise
        // the stored one is passed on.
        if (changedHandler || nextValue == ComposerEmpty.EMPTY) {
            nextValue = new TrackingActionHandler(activity, modeState, stateK, 1);
            composer.updateRememberedValue(nextValue);
        }

        Function1 onResult = (Function1) nextValue;
        composer.end(false);

        instructions.showInstructions(isVisible, onResult, composer, 0);

        return Unit.INSTANCE;
    }
}
