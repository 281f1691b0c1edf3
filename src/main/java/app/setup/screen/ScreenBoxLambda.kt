/*
 * One class serves two roles, chosen by index. A nonzero index casts the receiver to U_2 padding
 * values and passes them to g6_2.b along with a nested ScreenBoxLambda of index 0. The index 0
 * instance opens a column node built from the j7_2 modifier and fills it in order: the notes,
 * reference and coverage blocks, each shown only when its ScreenState flag is set, and between
 * them the battery-saver toggle, which is always drawn. Each block's content is a
 * SetupSectionLambda whose index (0, 1 or 2) matches the block.
 */
package app.setup.screen

import C0.u0
import app.lambda.L0_2
import com.google.android.gms.internal.play_billing.a0_2
import f0.A_2
import f0.U_2
import app.ui5.N6_2
import app.ui5.Y5_2
import app.ui5.g6_2
import app.ui5.j7_2
import app.ui5.s7_2
import app.ui5.w5_2
import androidx.compose.ui.Modifier

class ScreenBoxLambda(
    val modifier: O0.r_2?,
    val state: ScreenState,
    val index: Int
) :
    Function3<Any?, C0.q_2, Int, Unit> {
    override fun invoke(receiver: Any?, composer: C0.q_2, changed: Int) {
        if (index != 0) {
            val paddingValues = receiver as U_2
            var dirty = changed
            // The padding slot uses bits 6. When changed leaves that slot empty, composer.f
            // decides the value, so dirty = 0 becomes 4 if the padding changed and 2 if it did
            // not.
            if ((dirty and 6) == 0) {
                dirty = dirty or (if (composer.f(paddingValues)) 4 else 2)
            }
            if ((dirty and 0x13) == 18 && composer.G()) {
                composer.T()
            } else {
                // Only the bits of dirty under 0xE are passed on, plus 0xC00. For example, dirty =
                // 4 becomes 0xC04.
                g6_2.b(
                    paddingValues,
                    null, null, K0.h_2.b(
                        -1040353855, ScreenBoxLambda(modifier, state, 0), composer
                    ), composer, dirty and 0xE or 0xC00, 6
                )
            }
        } else {
            if ((changed and 0x11) == 16 && composer.G()) {
                composer.T()
            } else {
                // Scrollable column holding the optional notes, reference and coverage blocks
                val scrollState: L0_2 = j7_2.b(composer)
                val scrollModifier: O0.r_2 = j7_2.c(modifier, scrollState)
                val measurePolicy: A_2 = f0.y_2.a(f0.l.c, O0.b_2.m, composer, 0)
                val compositeKey = composer.P
                val locals: u0 = composer.m()
                val materialized = O0.a_2.d(composer, scrollModifier)
                val constructor = n1.k.b
                if (composer.a == null) {
                    C0.e_2.x()
                }
                composer.d0()
                // composer.O chooses between creating the node with constructor n1.k.b through
                // composer.l and calling composer.m0.
                if (composer.O) {
                    composer.l(constructor)
                } else {
                    composer.m0()
                }
                C0.e_2.J(composer, measurePolicy, n1.k.g)
                C0.e_2.J(composer, locals, n1.k.f)
                val setCompositeKey = n1.k.j
                // The composite key is written through Y.a_2.v when composer.O is set, or when the
                // stored value differs from compositeKey.
                if (composer.O || composer.P() != compositeKey) {
                    Y.a_2.v(compositeKey, composer, compositeKey, setCompositeKey)
                }
                C0.e_2.J(composer, materialized, n1.k.d)
                // Every composer.Z call here is closed by a composer.q(false) outside its if, so
                // the group calls stay paired whichever flags are off.
                composer.Z(-2015458913)
                val companion = Modifier
                if (state.showNotes) {
                    composer.Z(-922214273)
                    // The texts holder is read from E4.e_2.b and cast to E4.c_2; this heading
                    // comes from texts.l.b, and the reference heading from texts.p.a.
                    val texts = composer.k(E4.e_2.b) as E4.c_2
                    composer.q(false)
                    N6_2.c(s7_2.b(texts.l.b), composer, 0)
                    N6_2.a(
                        K0.h_2.b(-949511841, SetupSectionLambda(state, 0), composer),
                        composer,
                        6,
                    )
                    // This a0_2.w call, with the same arguments, follows the notes block and the
                    // reference block and comes before the coverage heading.
                    a0_2.w(2131165784, composer, companion, composer)
                }
                composer.q(false)
                composer.Z(-2015429752)
                if (state.showReference) {
                    composer.Z(-922214273)
                    val texts = composer.k(E4.e_2.b) as E4.c_2
                    composer.q(false)
                    N6_2.c(s7_2.b(texts.p.a), composer, 0)
                    N6_2.a(
                        K0.h_2.b(822204502, SetupSectionLambda(state, 1), composer),
                        composer,
                        6,
                    )
                    a0_2.w(2131165784, composer, companion, composer)
                }
                composer.q(false)
                composer.Z(-2015396948)
                val invalid = composer.f(state)
                var onToggle = composer.P()
                // The toggle callback is rebuilt only when composer.f reports state as changed or
                // nothing is stored yet; the coverage picker uses index 1 of the same
                // ScreenChoiceLambda class.
                if (invalid || onToggle === C0.m_2.a) {
                    onToggle = ScreenChoiceLambda(state, 0)
                    composer.j0(onToggle)
                }
                composer.q(false)
                // The toggle has no flag guarding it and shows state.batterySaver.
                Y5_2.a(state.batterySaver, onToggle as Function1<Any?, Unit>, composer, 0)
                composer.Z(-2015390845)
                if (state.showCoverage) {
                    a0_2.w(2131165784, composer, companion, composer)
                    N6_2.c(s7_2.b(w5_2.n(2131820786, composer)), composer, 0)
                    N6_2.a(
                        K0.h_2.b(1456503511, SetupSectionLambda(state, 2), composer),
                        composer,
                        6,
                    )
                }
                composer.q(false)
                // This last q(true) comes after the q(false) that closes the coverage group.
                composer.q(true)
            }
        }
    }
}
