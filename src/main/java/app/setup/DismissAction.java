/*
 * Runs a dismiss callback together with a change to shared state, and kind picks which pairing
 * runs.
 */
package app.setup;

import recomposer.internal.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.alert2.AlertAction;
import app.alert2.ButtonUiState;
import app.codec2.GpsAlarmScreen;

public final class DismissAction implements Function0 {
    public final int kind;
    public final Function0 onDismiss;
    /**
     * The type of the state's value depends on kind: kind 0 writes a Boolean, kind 1 hands the
     * state to GpsAlarmScreen.setShown, and other kinds read a ButtonUiState from it.
     */
    public final MutableState stateHolder;

    public DismissAction(Function0 function0, MutableState mutableState, int i) {
        this.kind = i;
        this.onDismiss = function0;
        this.stateHolder = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                onDismiss.invoke();
                this.stateHolder.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                onDismiss.invoke();
                GpsAlarmScreen.setShown(this.stateHolder, false);
                return Unit.INSTANCE;
            // Other kinds first forward AlertAction to the button state's onPerform and only then
            // dismiss. This is the reverse of the order in kinds 0 and 1.
            default:
                ((ButtonUiState) this.stateHolder.getValue()).onPerform.invoke(AlertAction.INSTANCE);
                onDismiss.invoke();
                return Unit.INSTANCE;
        }
    }

}
