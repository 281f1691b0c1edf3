/*
 * Composable content that picks one of three strings by days left and passes it to s0.x3_2.b. When
 * the second argument's low two bits equal 2 and composer.G() is true, only composer.T() runs
 * instead.
 */
package app.dialogs.content;

import com.google.android.gms.internal.play_billing.a0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconLambda implements Function2 {

    public final int daysLeft;

    public IconLambda(int daysLeft) {
        this.daysLeft = daysLeft;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        C0.q_2 composer = (C0.q_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.G()) {
            composer.T();
        } else {
            int days = this.daysLeft;
            // A daysLeft above 25 picks the first resource, 6 to 25 the second, and 5 or less
            // (zero and negatives too) the third. For example, 25 picks the second and 5 picks the
            // third.
            s0.x3_2.b(days > 25 ? a0_2.e(-1438023171, 2131820649, composer, composer, false)
                    : days > 5 ? a0_2.e(-1438020260, 2131820650, composer, composer, false)
                    : a0_2.e(-1438017439, 2131820651, composer, composer, false), null, 0L, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return Unit.a;
    }
}
