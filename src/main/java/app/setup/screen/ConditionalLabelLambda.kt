/*
 * Draws a row through N6_2.i from three inputs: a label picked by checked, the checked flag
 * itself, and a NameFieldCallbacks in mode 2 over fieldState and onChange. That callback is built
 * again only when composer.f reports either input as changed, or when composer.P() returns the
 * sentinel C0.m_2.a.
 */
package app.setup.screen

import C0.i0_2
import app.setup.NameFieldCallbacks
import com.google.android.gms.internal.play_billing.a0_2
import f0.B_2
import app.ui5.N6_2

class ConditionalLabelLambda(
    val checked: Boolean,
    val fieldState: i0_2<Boolean>,
    val onChange: (Any?) -> Unit
) : Function3<B_2, C0.q_2, Int, Unit> {

    override fun invoke(
        row: B_2,
        composer: C0.q_2,
        changed: Int,
    ) {
        // With changed = 0x10 the masked value is 16, so only composer.T() runs if composer.G() is
        // also true. With changed = 0x11 the masked value is 17, so the row is always drawn.
        if ((changed and 0x11) == 16 && composer.G()) {
            composer.T()
        } else {
            // Label text depends on the checked state
            val label = if (checked) a0_2.e(
                1260911231, 2131821245, composer, composer, false
            ) else if (!checked) a0_2.e(
                1260913088, 2131821244, composer, composer, false
            ) else throw a0_2.j(1260909878, composer, false)
            composer.Z(1260916207)
            val invalid = composer.f(fieldState) or composer.f(onChange)
            var callback = composer.P()
            if (invalid || callback === C0.m_2.a) {
                callback = NameFieldCallbacks(2, fieldState, onChange)
                composer.j0(callback)
            }
            composer.q(false)
            N6_2.i(label, checked, callback as Function1<Any?, Unit>, composer, 0)
        }
    }
}
