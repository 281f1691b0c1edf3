/*
 * Composes a single action button for an error, choosing between a primary action and a fallback
 * action. The primary action is wired to the button only when one was given and the error's
 * isRetryable() returns true; otherwise the fallback callback is used. Variant 0 builds the button
 * with T1_2.l and labels from PermissionComposableCache, and any other variant uses
 * AppButtons.ActionButton with labels from DialogActionLambdas.
 */
package app.forms;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import dialog.DialogActionLambdas;
import app.ui5.AppButtons;

import y0.T1_2;

public final class ErrorActionContent implements Function2 {
    // Selects which button style is used.
    public final int variant;
    public final Function0 primaryAction;
    /**
     * Must be non-null whenever primaryAction is non-null, because isRetryable() is called on it
     * in that case; it may be null only when primaryAction is null.
     */
    public final com.belvitra.core.data.endpoints.Error error;
    /**
     * Used whenever primaryAction is null or the error is not retryable, and passed to the button
     * without a null check.
     */
    public final Function0 fallbackAction;

    public ErrorActionContent(Function0 function0, com.belvitra.core.data.endpoints.Error error, Function0 function02,
            int variant) {
        this.variant = variant;
        this.primaryAction = function0;
        this.error = error;
        this.fallbackAction = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        C0.q_2 composer = (C0.q_2) obj;
        // When the low two bits of the int argument equal 2 and composer.G() is true, only
        // composer.T() runs and no button is composed. For example, 2 or 6 can take this path,
        // while 0, 1 or 3 always compose.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.G()) {
            composer.T();
        } else {
            switch (variant) {
                case 0:
                    // The null test comes first so that error.isRetryable() is never reached when
                    // there is no primary action.
                    if (this.primaryAction == null || !this.error.isRetryable()) {
                        // Each of the four branches brackets its button call with Z before and
                        // q(false) after, and each branch uses its own constant.
                        composer.Z(-570123380);
                        K0.c_2 composableLambda = PermissionComposableCache.PermissionRationaleLambda;
                        T1_2.l(this.fallbackAction, null, false, null, null, null, null, null, null, composableLambda, composer, 805306368, 510);
                        composer.q(false);
                    } else {
                        composer.Z(-570128119);
                        K0.c_2 composableLambda2 = PermissionComposableCache.PermissionTitleLambda;
                        T1_2.l(this.primaryAction, null, false, null, null, null, null, null, null, composableLambda2, composer, 805306368, 510);
                        composer.q(false);
                    }
                    break;
                default:
                    if (this.primaryAction == null || !this.error.isRetryable()) {
                        composer.Z(-235654045);
                        K0.c_2 composableLambda = DialogActionLambdas.FallbackActionLambda;
                        AppButtons.ActionButton(this.fallbackAction, null, false, null, composableLambda, composer, 805306368, 510);
                        composer.q(false);
                    } else {
                        composer.Z(-235658784);
                        K0.c_2 composableLambda2 = DialogActionLambdas.PrimaryActionLambda;
                        AppButtons.ActionButton(this.primaryAction, null, false, null, composableLambda2, composer, 805306368, 510);
                        composer.q(false);
                    }
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
