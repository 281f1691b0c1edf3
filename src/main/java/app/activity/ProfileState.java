package app.activity;

import app.data.models.Theme;
import ec.J_2;

/**
 * Holds Theme state; a fresh Theme is passed as the last argument.
 */
public final class ProfileState implements FlowProvider {
    public final hc.d0_2 flow;

    public ProfileState(J_2 receiver, hc.j_2 rawFlow) {
        this.flow = hc.i0_2.r(
                rawFlow, receiver, hc.l0_2.a, new Theme()
        );
    }

    @Override
    public hc.u0 getState() {
        return this.flow;
    }

    /**
     * The cast throws ClassCastException if the flow holds anything other than a Theme.
     */
    public final Object getData() {
        return (Theme) this.flow.getValue();
    }
}
