/*
 * Four shared Function2 instances differ only in an int variant. Each takes a composer and an int
 * flag word, and passes the result of w5_2.n for a fixed int id, along with the composer, to
 * x3_2.b. Variants 0 and 2 use the same id, while 1 and 3 each use their own. invoke always
 * returns Unit.INSTANCE.
 */
package app.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui5.w5_2;

import s0.x3_2;

public final class ResourceTextComposable implements Function2 {
    public static final ResourceTextComposable defaultVariant;
    public static final ResourceTextComposable fourthVariant;
    public static final ResourceTextComposable secondVariant;
    public static final ResourceTextComposable thirdVariant;
    /**
     * Selects the id used in invoke; 0, 1 and 2 have branches of their own, and any other value
     * uses the default branch.
     */
    public final int variant;

    static {
        defaultVariant = new ResourceTextComposable(0);
        secondVariant = new ResourceTextComposable(1);
        thirdVariant = new ResourceTextComposable(2);
        fourthVariant = new ResourceTextComposable(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                C0.q_2 composer = (C0.q_2) obj;
                int intValue = ((Number) obj2).intValue();
                // The body is skipped only when the flag's low two bits equal 2 and composer.G()
                // returns true; in that case composer.T() runs instead. For example, flags 6 gives
                // 6 & 3 = 2, so G() decides, while flags 0 or 1 always reach x3_2.b.
                if ((intValue & 3) != 2 || !composer.G()) {
                    x3_2.b(w5_2.n(2131820862, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.T();
                    break;
                }
            case 1:
                C0.q_2 composer2 = (C0.q_2) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) != 2 || !composer2.G()) {
                    x3_2.b(w5_2.n(2131820618, composer2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                    break;
                } else {
                    composer2.T();
                    break;
                }
            case 2:
                C0.q_2 composer3 = (C0.q_2) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) != 2 || !composer3.G()) {
                    x3_2.b(w5_2.n(2131820862, composer3), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                    break;
                } else {
                    composer3.T();
                    break;
                }
            default:
                C0.q_2 composer4 = (C0.q_2) obj;
                int intValue4 = ((Number) obj2).intValue();
                if ((intValue4 & 3) != 2 || !composer4.G()) {
                    x3_2.b(w5_2.n(2131821213, composer4), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                    break;
                } else {
                    composer4.T();
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * Accepts any int without checking; a value outside 0 to 2 behaves exactly like variant 3.
     */
    public ResourceTextComposable(int variant) {
        this.variant = variant;
    }
}
