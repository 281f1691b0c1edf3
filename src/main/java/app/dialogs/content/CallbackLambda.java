/*
 * No-argument callback that sends one event object to ButtonState.perform, chosen by variant and
 * the state's flags. Variant 0 sends ButtonAction when enabled and ColorDefaults otherwise;
 * variant 1 always sends FlightEvent; any other variant sends ContactDetailBlock while scanning
 * and ProfileSyncTask otherwise.
 */
package app.dialogs.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.selrera.ButtonAction;
import app.selrera.ButtonState;
import app.selrera.ColorDefaults;
import app.selrera.ContactDetailBlock;
import app.selrera.FlightEvent;
import app.selrera.ProfileSyncTask;

public final class CallbackLambda implements Function0 {
    public final ButtonState state;
    public final int variant;

    public CallbackLambda(ButtonState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        switch (variant) {
            case 0:
                ButtonState buttonState = this.state;
                // The flag is read when invoke runs, not at construction, so a change to the state
                // affects the next call.
                Boolean enabled = Boolean.valueOf(buttonState.enabled);
                Function1 function1 = buttonState.perform;
                if (enabled.booleanValue()) {
                    function1.invoke(ButtonAction.INSTANCE);
                } else {
                    function1.invoke(ColorDefaults.INSTANCE);
                }
                return Unit.a;
            case 1:
                this.state.perform.invoke(FlightEvent.INSTANCE);
                return Unit.a;
            default:
                ButtonState buttonState2 = this.state;
                // Same pattern on the scanning flag; both outcomes go through the same perform
                // function.
                Boolean scanning = Boolean.valueOf(buttonState2.scanning);
                Function1 function12 = buttonState2.perform;
                if (scanning.booleanValue()) {
                    function12.invoke(ContactDetailBlock.INSTANCE);
                } else {
                    function12.invoke(ProfileSyncTask.INSTANCE);
                }
                return Unit.a;
        }
    }
}
