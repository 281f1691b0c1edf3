/*
 * Builds three Compose parts of the check-in screen: a tinted icon beside a text label, the
 * scaffold that passes an InProgress state and an event callback into CheckInScreenContent, and a
 * wrapper that picks surface colours before handing its content to g6_2.b. All three take a q_2
 * composer and a changed bitmask, and they share one shape. Each first folds a few bits per
 * argument into the mask. It may take the composer.T() path when the folded bits mark every
 * argument as unchanged. Finally, on the scope that composer.u() returns, it stores a lambda that
 * holds its own arguments.
 */
package app.checkin.ui

import C0.q_2
import android.graphics.PorterDuffColorFilter
import android.os.Build
import app.compose.ComposeLambda
import app.editor.ui.DispatchLambda
import setup.ui.RecomposeBlock
import com.google.android.gms.internal.play_billing.a0_2
import app.ui5.g6_2
import app.ui5.i7_2
import s0.o2_2
import s0.x3_2
import s0.y3_2
import s0.z3_2
import androidx.compose.ui.Modifier

object CheckInComponents {
    fun IconWithLabel(painter: a1.b_2, contentDescription: String, text: String, composer: q_2, changed: Int) {
        composer.b0(-1862598295)
        var prev = changed
        // Each argument owns a 3-bit field of changed: painter uses bits 1–3, contentDescription
        // bits 4–6 and text bits 7–9. When the field's two lower bits (masks 6, 48, 384) are
        // clear, the composer is asked, and the field gets 4 if h or f returns true, or 2
        // otherwise.
        if ((changed and 6) == 0) {
            prev = (if (composer.h(painter)) 4 else 2) or changed
        }
        if ((changed and 48) == 0) {
            prev = prev or (if (composer.f(contentDescription)) 32 else 16)
        }
        if ((changed and 384) == 0) {
            prev = prev or (if (composer.f(text)) 256 else 128)
        }
        // Mask 147 keeps bit 0 plus each field's "2" bit, and it equals 146 only when all three
        // fields hold 2 and bit 0 is clear. For example, changed = 0 with h and both f calls false
        // gives 2|16|128 = 146, so composer.T() runs if composer.G() is true. If h returns true
        // instead, prev is 148, and 148 and 147 = 144, so the layout is built.
        if ((prev and 147) == 146 && composer.G()) {
            composer.T()
        } else {
            val picker = Modifier
            val row = androidx.compose.foundation.layout.c_2.c(picker, 1.0f)
            val column = O0.b_2.k
            val measureBlocks = f0.b0_2.a(f0.l.a, column, composer, 48)

            val composing = composer.P
            val cocomposing = composer.m()
            val reapplier = O0.a_2.d(composer, row)
            val dispatcher = n1.k.b
            // A null composer.a ends the call with a NullPointerException, after C0.e_2.x() and
            // before composer.d0() is reached.
            if (composer.a == null) {
                C0.e_2.x()
                throw NullPointerException()
            }
            composer.d0()
            // composer.O chooses between composer.l(n1.k.b) and composer.m0(). The C0.e_2.J calls
            // after it run on both paths and write the measure result, the composer.m() value and
            // the reapplier under n1.k.g, n1.k.f and n1.k.d.
            if (composer.O) {
                composer.l(dispatcher)
            } else {
                composer.m0()
            }

            C0.e_2.J(composer, measureBlocks, n1.k.g)
            C0.e_2.J(composer, cocomposing, n1.k.f)
            val color = n1.k.j
            // Y.a_2.v runs only when composer.O is set, or when composer.P() now differs from the
            // composer.P value captured before d0().
            if (composer.O || composer.P() != composing) {
                Y.a_2.v(composing, composer, composing, color)
            }
            C0.e_2.J(composer, reapplier, n1.k.d)

            val distinctArgs = androidx.compose.foundation.layout.c_2.r(picker, 24)
            val color2 = V0.t_2.d
            val imageDimen = 5
            // The flags keep painter's and contentDescription's fields (prev and 14, prev and
            // 112), so i7_2.a gets the same change state. The tint uses V0.t_2.d with mode number
            // 5. On API 29 and above it goes through V0.m_2.a.a. Older releases build a platform
            // PorterDuffColorFilter from the int colour and the PorterDuff.Mode that V0.K_2.E and
            // V0.K_2.I return.
            i7_2.a(
                painter,
                contentDescription,
                distinctArgs,
                null,
                null,
                0.0f,
                V0.l(
                    color2,
                    5,
                    if (Build.VERSION.SDK_INT >= 29) V0.m_2.a.a(color2, imageDimen)
                    else PorterDuffColorFilter(V0.K_2.E(color2), V0.K_2.I(imageDimen))
                ),
                composer,
                (prev and 14) or 0x180180 or (prev and 112),
                56
            )
            // The resource id 2131165784 is also passed to Lb.b_2.b and a0_2.w in
            // CheckInScreenContent.
            a0_2.m(2131165784, composer, picker, composer)
            val label2 = androidx.compose.foundation.layout.c_2.c(picker, 1.0f)
            // The label's colour is textColor.e() on the value from composer.k(s0.a0_2.a), and its
            // style is the j field of the value from composer.k(z3_2.b).
            val textColor = composer.k(s0.a0_2.a) as s0.Y_2
            val textStyle = composer.k(z3_2.b) as y3_2
            // ((prev shr 6) and 14) moves text's field from bits 7–9 down to bits 1–3, because
            // text is the first argument of x3_2.b. The value 48 is then ORed in.
            x3_2.b(
                text,
                label2,
                textColor.e(),
                0L,
                null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null,
                textStyle.j,
                composer,
                ((prev shr 6) and 14) or 48, 0, 65528
            )
            composer.q(true)
        }
        // composer.u() may return null. Otherwise its d field gets a DispatchLambda holding this
        // object and the four original arguments, with the unfolded changed rather than prev.
        val scopeUpdate = composer.u()
        if (scopeUpdate != null) {
            scopeUpdate.d = DispatchLambda(this, painter, contentDescription, text, changed)
        }
    }

    fun StateScaffold(state: InProgress, produce: Function1<@ParameterName(name = "event") CheckInEvent, Unit>, composer: q_2, changed: Int) {
        composer.b0(-607131080)
        var prev = changed
        // Only two fields are folded here: state gets 4 or 2 from composer.h, and produce gets 32
        // or 16. Mask 19 == 18 then requires both to be the lower value and bit 0 to be clear.
        if ((changed and 6) == 0) {
            prev = changed or (if (composer.h(state)) 4 else 2)
        }
        if ((changed and 48) == 0) {
            prev = prev or (if (composer.h(produce)) 32 else 16)
        }
        if ((prev and 19) == 18 && composer.G()) {
            composer.T()
        } else {
            // FlicViewModel takes (produce, state) here, while CheckInScreenContent builds it with
            // (state, action). Mode 2 of CheckInScreenContent is the branch that takes the padding
            // and nests mode 1.
            val property2 = FlicViewModel(produce, state)
            val property3 = CheckInScreenContent(state, produce, 2)
            o2_2.a(null, null, K0.h_2.b(-664165315, property2, composer), null, null, null, 0, false, null,
                false, null, 0.0f, 0L, 0L, 0L, 0L, 0L, K0.h_2.b(1350947446, property3, composer), composer, 384, 12582912, 131067)
        }
        val scopeUpdate = composer.u()
        if (scopeUpdate != null) {
            // The scope gets a RecomposeBlock built from this object, state, produce, the original
            // changed and the constant 11.
            scopeUpdate.d = RecomposeBlock(this, state, produce, changed, 11)
        }
    }

    fun LoadingIndicator(state: ColorValue, progress: Float?, produce: Function1<@ParameterName(name = "event") CheckInEvent, Unit>, composer: q_2, changed: Int) {
        composer.b0(1349145917)
        var prev = changed
        // The fields are folded as in IconWithLabel, except that progress is tested with
        // composer.f and state and produce with composer.h.
        if ((changed and 6) == 0) {
            prev = (if (composer.h(state)) 4 else 2) or changed
        }
        if ((changed and 48) == 0) {
            prev = prev or (if (composer.f(progress)) 32 else 16)
        }
        if ((changed and 384) == 0) {
            prev = prev or (if (composer.h(produce)) 256 else 128)
        }
        if ((prev and 147) == 146 && composer.G()) {
            composer.T()
        } else {
            val colorScheme = composer.k(s0.a0_2.a) as s0.Y_2
            // surface wraps colorScheme.g() in V0.t_2. The value read from E4.e_2.c is taken
            // between composer.Z(2110632194) and composer.q(false).
            val surface = V0.t_2(colorScheme.g())
            composer.Z(2110632194)
            val context = composer.k(E4.e_2.c) as E4.b_2
            composer.q(false)
            // onBackground is V0.t_2.d wrapped in V0.t_2 only when context.d is true; otherwise
            // g6_2.b receives null.
            val onBackground = if (context.d) V0.t_2(V0.t_2.d) else null
            // progress, state and produce are captured in a ComposeLambda with mode 5, and that
            // lambda is the content block handed to g6_2.b.
            g6_2.b(null, surface, onBackground, K0.h_2.b(1506893315, ComposeLambda(progress, state, produce, 5), composer), composer, 3072, 1)
        }
        val scopeUpdate = composer.u()
        if (scopeUpdate != null) {
            scopeUpdate.d = DispatchLambda(this, state, progress, produce, changed, 11)
        }
    }
}
