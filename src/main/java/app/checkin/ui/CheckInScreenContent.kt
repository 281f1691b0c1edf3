/*
 * Renders the in-progress check-in screen as one Function3, where property picks what is drawn.
 * The outer branch takes a U_2 padding and hosts mode 1. Mode 1 lays out an optional header, a
 * label, a c5_2 block with FlicViewModel content, spacers and a cancel button. Mode 0 draws the
 * header's titled control. Each branch casts its untyped arguments to a scope object, a q_2
 * composer and an Int flag mask, so a wrong type fails with ClassCastException. Callbacks are
 * wrapped once and kept in composer slots, and are rebuilt only when composer.f(action) returns
 * true or the slot holds C0.m_2.a.
 */
package app.checkin.ui

import C0.q_2
import app.ui3.ScreenNavigationAction
import app.settings.ui.BooleanEventWrapper
import com.google.android.gms.internal.play_billing.a0_2
import f0.U_2
import app.ui5.M6_2
import app.ui5.N6_2
import app.ui5.c5_2
import app.ui5.g6_2
import app.ui5.w5_2
import s0.x3_2
import androidx.compose.ui.Modifier

class CheckInScreenContent(
    private val state: InProgress,
    private val action: Function1<@ParameterName(name = "event") CheckInEvent, Unit>,
    private val property: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (property) {
            0 -> {
                // The cast checks the first argument's type; anything other than f0.B_2 throws
                // ClassCastException.
                arg1 as f0.B_2
                val composer = arg2 as q_2
                val flags = (arg3 as Number).toInt()
                // Mask 17 keeps bits 0 and 4, and only 16 together with composer.G() true leads to
                // composer.T(). For example, flags 16 skips, while 17 or 0 runs the body.
                if ((flags and 17) == 16 && composer.G()) {
                    composer.T()
                } else {
                    val title = w5_2.n(2131820791, composer)
                    // The third argument to N6_2.e is state.isLegStart. The reducer sets it true
                    // on CheckInDone or OnDismiss, and false on back, location, success and error
                    // events.
                    val enabled = this.state.isLegStart
                    composer.Z(1489148586)
                    val filler = composer.f(this.action)
                    var obj = composer.P()
                    // A new BooleanEventWrapper(6, action) is built and stored with composer.j0
                    // only in the cases above; otherwise the stored object is cast back and
                    // reused.
                    if (filler || obj === C0.m_2.a) {
                        obj = BooleanEventWrapper(6, this.action)
                        composer.j0(obj)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val block = obj as Function1<Boolean, Unit>
                    composer.q(false)
                    N6_2.e(null, title, enabled, block, composer, 0, 1)
                }
                return Unit
            }
            1 -> {
                arg1 as f0.v_2
                val composer = arg2 as q_2
                val flags = (arg3 as Number).toInt()
                if ((flags and 17) == 16 && composer.G()) {
                    composer.T()
                } else {
                    val picker = Modifier
                    // The modifier adds a size read from resource 2131165356. The d0/O/J sequence
                    // after it follows IconWithLabel, with the f0.y_2.a result written first.
                    val row = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.c, Lb.b_2.b(2131165356, composer))
                    val box = f0.y_2.a(f0.l.c, O0.b_2.m, composer, 0)
                    val composing = composer.P
                    val cocomposing = composer.m()
                    val reapplier = O0.a_2.d(composer, row)
                    val dispatcher = n1.k.b
                    if (composer.a == null) {
                        C0.e_2.x()
                        throw NullPointerException()
                    }
                    composer.d0()
                    if (composer.O) {
                        composer.l(dispatcher)
                    } else {
                        composer.m0()
                    }
                    C0.e_2.J(composer, box, n1.k.g)
                    C0.e_2.J(composer, cocomposing, n1.k.f)
                    val composingIndex = n1.k.j
                    if (composer.O || composer.P() != composing) {
                        Y.a_2.v(composing, composer, composing, composingIndex)
                    }
                    C0.e_2.J(composer, reapplier, n1.k.d)
                    composer.Z(-795899150)
                    // The mode-0 header and the a0_2.w call after it are added only when
                    // state.timeAndMileageEnabled is true. The Z(-795899150)/q(false) pair wraps
                    // this check in both cases.
                    if (this.state.timeAndMileageEnabled) {
                        N6_2.a(K0.h_2.b(-1923820018, CheckInScreenContent(this.state, this.action, 0), composer), composer, 6)
                        a0_2.w(2131165784, composer, picker, composer)
                    }
                    composer.q(false)
                    val label = w5_2.n(2131820720, composer)

                    // content is the same composer object under another name, and all later calls
                    // go through it.
                    val content = composer
                    x3_2.b(
                        label,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        content,
                        0,
                        0,
                        131070
                    )
                    // The spacers before and after the c5_2 block are both sized from resource
                    // 2131165784, the id also given to a0_2.w above.
                    f0.e_2.b(content, androidx.compose.foundation.layout.c_2.e(picker, Lb.b_2.b(2131165784, content)))
                    c5_2.a(null, 0.0f,
                        K0.h_2.b(-220451703, FlicViewModel(this.state, this.action), content), content, 1572864, 63)
                    f0.e_2.b(content, androidx.compose.foundation.layout.c_2.b(f0.B_2.c(picker), 0.0f, Lb.b_2.b(2131165784, content), 1))

                    val button = androidx.compose.foundation.layout.c_2.c(picker, 1.0f)
                    val cancel = w5_2.n(android.R.string.cancel, content)
                    content.Z(-795690944)

                    // The cancel callback, ScreenNavigationAction(22, action), is cached under the
                    // same rule as the header's BooleanEventWrapper.
                    val changed = content.f(this.action)
                    var obj = content.P()
                    if (changed || obj === C0.m_2.a) {
                        obj = ScreenNavigationAction(22, this.action)
                        content.j0(obj)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val action = obj as Function0<Unit>
                    content.q(false)
                    // The button's modifier is c_2.c(picker, 1.0f), and its text is the platform
                    // android.R.string.cancel string.
                    M6_2.b(button, cancel, false, 0L, false, action, content, 6, 28)
                    content.q(true)
                }
                return Unit
            }
            else -> {
                val padding = arg1 as U_2
                val composer = arg2 as q_2
                var flags = (arg3 as Number).toInt()
                // Only the padding field is folded here: it gets 4 if composer.f(padding) is true,
                // else 2. Mask 19 == 18 then needs that 2, bit 4 set by the caller and bit 0 clear
                // before composer.T() can be used.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.f(padding)) 4 else 2)
                }
                if ((flags and 19) == 18 && composer.G()) {
                    composer.T()
                } else {
                    // padding's field is passed on through (flags and 14), and the body is mode 1
                    // of this same class.
                    g6_2.b(padding, null, null, K0.h_2.b(-424167056, CheckInScreenContent(this.state, this.action, 1), composer), composer, (flags and 14) or 3072, 6)
                }
                return Unit
            }
        }
    }
}
