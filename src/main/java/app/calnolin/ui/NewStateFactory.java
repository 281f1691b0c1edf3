/*
 * Each invoke builds a new FlicUiState from the two stored flags, active first, connecting second,
 * with false as the third argument.
 */
package app.calnolin.ui;

import kotlin.jvm.functions.Function0;

public final class NewStateFactory implements Function0 {
    public final boolean isActive;
    public final boolean isConnecting;

    public NewStateFactory(boolean active, boolean connecting) {
        this.isActive = active;
        this.isConnecting = connecting;
    }

    @Override
    public final Object invoke() {
        Object companion = FlicUiState.Companion;
        boolean active = this.isActive;
        boolean connecting = this.isConnecting;
        return new FlicUiState(active, connecting, false);
    }
}
