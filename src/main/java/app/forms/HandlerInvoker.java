/*
 * Wraps a PermissionRequest as a no-argument function whose invoke calls handler.request() and
 * returns Unit for either variant.
 */
package app.forms;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import permission.PermissionRequest;

public final class HandlerInvoker implements Function0 {
    // Selects the call site this lambda was created for; both behave alike.
    public final int variant;
    /**
     * Must not be null: invoke calls request() on it without a check, whatever the variant.
     */
    public final PermissionRequest handler;

    public HandlerInvoker(PermissionRequest handler, int variant) {
        this.variant = variant;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                handler.request();
                return Unit.INSTANCE;
            default:
                handler.request();
                return Unit.INSTANCE;
        }
    }
}
