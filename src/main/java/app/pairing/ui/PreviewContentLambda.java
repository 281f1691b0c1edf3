/*
 * Shared, stateless composable body that shows one string resource through k4_2.b, passing default
 * values for the other arguments. When the low two bits of the int argument equal 2 and the
 * composer's G() is true, it calls T() instead and draws nothing.
 */
package app.pairing.ui;

import app.ui5.StringResources;

import C0.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import y0.k4_2;

public final class PreviewContentLambda implements Function2 {
    public static final PreviewContentLambda INSTANCE = new PreviewContentLambda();

    public final Object invoke(Object obj, Object obj2) {
        q_2 composer = (q_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.G()) {
            composer.T();
        } else {
            k4_2.b(StringResources.getString(2131821582, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
