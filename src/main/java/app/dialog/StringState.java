package app.dialog;

import C0.j0_2;
import C0.q0_2;

import app.actions.SelectorPublishAction;
import app.ui4.ButtonMappers;
import app.ui5.CompositionLocalsKt;

/**
 * Holds a string in observable Compose state.
 */
public final class StringState {

    public static final p0.u_2 StateSaver
            = CompositionLocalsKt.createLazyProvider(new SelectorPublishAction(11), new ButtonMappers(15));

    /**
     * All access goes through this state object, so reads see the latest value set; setState
     * stores only Strings, matching the cast in getState.
     */
    public final q0_2 state;

    public StringState(String value) {
        this.state = C0.e_2.C(value, j0_2.e);
    }

    public final String getState() {
        return (String) this.state.getValue();
    }

    public final void setState(String value) {
        this.state.setValue(value);
    }
}
