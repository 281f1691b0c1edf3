/*
 * A no-argument callback whose branch is picked by kind: kind 0 checks one button getter on owner,
 * and any other kind checks the perform field of the panic button. When the checked value is null
 * it passes a fixed singleton to callback, otherwise it sets state to true. Either way it returns
 * Unit.
 */
package app.ui4;

import recomposer.internal.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConditionalInvoker implements Function0 {
    public final int kind;
    public final ButtonState owner;
    public final Function1 callback;
    /**
     * Set to true instead of calling callback when the checked button is present.
     */
    public final MutableState state;

    @Override
    public Object invoke() {
        if (this.kind != 0) {
            if (this.owner.getPanicButton().perform == null) {
                ContactDetailBlock contact = ContactDetailBlock.INSTANCE;
                this.callback.invoke(contact);
            } else {
                this.state.setValue(Boolean.TRUE);
            }
            return Unit.INSTANCE;
        } else {
            if (this.owner.getFlic2Button() == null) {
                SilentSafeUiState state = SilentSafeUiState.INSTANCE;
                this.callback.invoke(state);
            } else {
                this.state.setValue(Boolean.TRUE);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * The argument order differs from the field order: kind comes last.
     */
    public ConditionalInvoker(ButtonState flic2ButtonState, Function1 callback, MutableState state, int kind) {
        this.kind = kind;
        this.owner = flic2ButtonState;
        this.callback = callback;
        this.state = state;
    }
}
