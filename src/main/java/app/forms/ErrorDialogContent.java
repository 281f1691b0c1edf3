/*
 * Makes an error-dialog composable call again with stored arguments: the error, a retry callback,
 * a dismiss callback and two int flag words. Variant 0 sends them to ComparisonsKt.a and any other
 * variant sends them to ComposeScreens.ErrorDialog. Both calls take the order error, onRetry,
 * onDismiss, composer, changed word, $default.
 */
package app.forms;

import kotlin.Unit;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui5.ComposeScreens;

public final class ErrorDialogContent implements Function2 {
    // Selects which composable is recomposed.
    public final int variant;
    public final com.belvitra.core.data.endpoints.Error error;
    public final int $changed;
    public final Function0 onDismiss;
    public final Function0 onRetry;
    public final int $default;

    public ErrorDialogContent(com.belvitra.core.data.endpoints.Error error, Function0 function0, Function0 function02,
            int i, int i2, int variant) {
        this.variant = variant;
        this.error = error;
        // The first constructor callback becomes onRetry and the second becomes onDismiss,
        // although the fields are declared in the opposite order.
        this.onRetry = function0;
        this.onDismiss = function02;
        this.$changed = i;
        this.$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    C0.q_2 composer = (C0.q_2) obj;
                    ((Number) obj2).intValue();
                    // Bit 0 of the stored $changed is forced on before the value passes through
                    // C0.e_2.O; $default goes through untouched, and a stored 2 becomes 3 here.
                    int changed = C0.e_2.O(this.$changed | 1);
                    ComparisonsKt.a(this.error, this.onRetry, this.onDismiss, composer, changed, this.$default);
                    return Unit.INSTANCE;
                }
            default:
                {
                    C0.q_2 composer = (C0.q_2) obj;
                    ((Number) obj2).intValue();
                    int changed = C0.e_2.O(this.$changed | 1);
                    ComposeScreens.ErrorDialog(this.error, this.onRetry, this.onDismiss, composer, changed, this.$default);
                    return Unit.INSTANCE;
                }
        }
    }
}
