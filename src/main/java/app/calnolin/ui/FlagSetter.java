/*
 * Writes a Boolean argument into one of three states on a FlicUiState: kind 0 sets connecting,
 * kind 1 sets scanning and any other kind sets active.
 */
package app.calnolin.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FlagSetter implements Function1 {
    public final int kind;
    public final FlicUiState owner;

    public FlagSetter(FlicUiState flicUiState, int kind) {
        this.kind = kind;
        this.owner = flicUiState;
    }

    /**
     * The argument is unboxed before being reboxed, so a null or non-Boolean argument throws
     * instead of being stored; the result is Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                boolean connecting = ((Boolean) obj).booleanValue();
                this.owner.connecting.setValue(Boolean.valueOf(connecting));
                return Unit.INSTANCE;
            case 1:
                boolean scanning = ((Boolean) obj).booleanValue();
                this.owner.scanning.setValue(Boolean.valueOf(scanning));
                return Unit.INSTANCE;
            default:
                boolean active = ((Boolean) obj).booleanValue();
                this.owner.active.setValue(Boolean.valueOf(active));
                return Unit.INSTANCE;
        }
    }
}
