package app.renrerix.ui

import C0.i0_2
import C0.m_2
import C0.q_2
import app.calnolin.ui.g0_2
import f0.y_2
import app.tracking.ui.Q_2
import app.ui5.AppButtons
import app.ui5.AppTheme
import app.ui5.TypedArrayResources
import app.ui5.Z4_2
import app.ui5.b5_2
import app.ui5.i5_2
import app.ui5.i7_2
import app.ui5.t5_2
import app.ui5.w5_2
import s0.x3_2
import androidx.compose.ui.Modifier

/**
 * Holds no state, so callers share the one companion instance.
 */
class RenrerixInstructions {
    companion object {
        @JvmField
        val instance: RenrerixInstructions = RenrerixInstructions()
    }

    // Column of actions that can be sent from a Renrerix device, each opening its confirmation dialog.
    fun showInstructions(
        showSendDialog: Boolean,
        produce: Function1<*, *>,
        composer: q_2,
        changed: Int
    ) {
        composer.b0(596262462)
        // dirty starts from the caller's bits and gains a per-parameter flag only where the caller
        // left that parameter's bits at zero.
        var dirty = changed
        // Bits 1–2 (mask 6) belong to showSendDialog; composer.g picks 4 or 2 for them.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.g(showSendDialog)) 4 else 2)
        }
        // Bits 4–5 (mask 0x30) do the same for produce, giving 32 or 16.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(produce)) 32 else 16)
        }
        // The skip needs 2 for showSendDialog, 16 for produce and bit 0 clear: changed = 0 with
        // both checks false gives dirty = 2 | 16 = 18, and 18 and 0x13 = 18, so when composer.G()
        // holds only composer.T() runs.
        if ((dirty and 0x13) == 18 && composer.G()) {
            composer.T()
        } else {
            val modifier = Modifier
            val columnModifier = androidx.compose.foundation.layout.a_2.l(
                modifier,
                Lb.b_2.b(2131165356, composer),
                0.0f,
                2
            )
            val horizontalAlignment = O0.b_2.n
            val measurePolicy = y_2.a(f0.l.c, horizontalAlignment, composer, 48)
            // The key hash, locals and materialized modifier are captured before the node is
            // emitted so they can be applied to it afterwards.
            val compositeKeyHash = composer.P
            val localMap = composer.m()
            val materializedModifier = O0.a_2.d(composer, columnModifier)
            val nodeFactory = n1.k.b
            // Emit the column layout node.
            if (composer.a == null) {
                C0.e_2.x()
            }
            composer.d0()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.m0()
            }
            C0.e_2.J(composer, measurePolicy, n1.k.g)
            C0.e_2.J(composer, localMap, n1.k.f)
            val setCompositeKeyHash = n1.k.j
            if (composer.O || composer.P() != compositeKeyHash) {
                Y.a_2.v(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            C0.e_2.J(composer, materializedModifier, n1.k.d)
            // Header pairing the drawable resource 2131231143 with the literal title "Renrerix".
            i7_2.a(t5_2.b(2131231143, composer), "Renrerix", null, null, null, 0.0f, null, composer, 48, 124)
            m4.g_2.s(2131165356, composer, modifier, composer)
            x3_2.b(
                "The following can be sent from your Renrerix device via the Renrerix app.", null, 0L, 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070
            )
            m4.g_2.s(2131165784, composer, modifier, composer)

            val okButtonModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            composer.Z(-164247243)
            val produceChanged = dirty and 0x70
            val okInvalid = produceChanged == 32
            var onOkClick = composer.P()
            val empty = m_2.a
            // A fresh lambda is also built when the value read equals m_2.a, which covers the
            // first run; either way it is written back with composer.j0.
            if (okInvalid || onOkClick == empty) {
                onOkClick = n6.l(7, produce)
                composer.j0(onOkClick)
            }
            composer.q(false)
            AppButtons.primaryButton(
                okButtonModifier, "I am OK", false, 0L, false, onOkClick as Function0<*>, composer, 54, 28
            )

            composer.Z(-164243636)
            // The send dialog state, the dialog and its button all sit inside this branch, so they
            // are emitted only while showSendDialog is true.
            if (showSendDialog) {
                val noInputs = arrayOfNulls<Any>(0)
                composer.Z(-164242697)
                var initialOpen = composer.P()
                if (initialOpen == empty) {
                    initialOpen = g0_2(15)
                    composer.j0(initialOpen)
                }
                composer.q(false)
                // The result is cast to i0_2 and its value is then cast to Boolean, so any other
                // type throws ClassCastException.
                val sendDialogOpen = i5_2.c(noInputs, null, null, initialOpen as Function0<*>, composer, 3072, 6) as i0_2
                composer.Z(-164240348)
                if (sendDialogOpen.value as Boolean) {
                    composer.Z(-164238150)
                    // The dismiss lambda captures sendDialogOpen, so it is rebuilt when composer.f
                    // reports that object changed, not when produce changes.
                    val stateChanged = composer.f(sendDialogOpen)
                    var onDismiss = composer.P()
                    if (stateChanged || onDismiss == empty) {
                        onDismiss = n6.k(sendDialogOpen, 20)
                        composer.j0(onDismiss)
                    }
                    composer.q(false)
                    // Only the first slot, built from k(1, sendDialogOpen, produce), receives
                    // produce; the other, Q_2(sendDialogOpen, 13), gets only the state, with c_2.c
                    // and c_2.d as further arguments.
                    Z4_2.a(
                        onDismiss as Function0<*>,
                        K0.h_2.b(-442193510, k(1, sendDialogOpen, produce), composer),
                        null,
                        K0.h_2.b(1772190108, Q_2(sendDialogOpen, 13), composer),
                        c_2.c,
                        c_2.d,
                        null,
                        0L,
                        0L,
                        null,
                        composer,
                        224304,
                        964
                    )
                }
                f0.e_2.b(composer, m4.g_2.d(composer, false, 2131165784, composer, modifier))
                val sendButtonModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                // Unlike the literal labels elsewhere, this one comes from string resource
                // 2131820874.
                val sendLabel = w5_2.n(2131820874, composer)
                composer.Z(-164199847)
                val stateChanged = composer.f(sendDialogOpen)
                var onSendClick = composer.P()
                if (stateChanged || onSendClick == empty) {
                    // The code 21 distinguishes this click lambda from the dismiss lambda (code
                    // 20) over the same state.
                    onSendClick = n6.k(sendDialogOpen, 21)
                    composer.j0(onSendClick)
                }
                composer.q(false)
                AppButtons.secondaryButton(
                    sendButtonModifier, sendLabel, false, 0L, false, onSendClick as Function0<*>, composer, 6, 28
                )
            }
            f0.e_2.b(composer, m4.g_2.d(composer, false, 2131165784, composer, modifier))

            val timeCheckModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            composer.Z(-164193063)
            val timeCheckInvalid = produceChanged == 32
            var onTimeCheckClick = composer.P()
            if (timeCheckInvalid || onTimeCheckClick == empty) {
                onTimeCheckClick = n6.l(9, produce)
                composer.j0(onTimeCheckClick)
            }
            composer.q(false)
            AppButtons.secondaryButton(
                timeCheckModifier, "Time Check", false, 0L, false, onTimeCheckClick as Function0<*>, composer, 54, 28
            )
            m4.g_2.s(2131165784, composer, modifier, composer)

            // The panic section repeats the send pattern unconditionally, using initializer code
            // 16, dismiss code 22, click code 17 and k index 2.
            val panicInputs = arrayOfNulls<Any>(0)
            composer.Z(-164186473)
            var panicInitialOpen = composer.P()
            if (panicInitialOpen == empty) {
                panicInitialOpen = g0_2(16)
                composer.j0(panicInitialOpen)
            }
            composer.q(false)
            val panicDialogOpen = i5_2.c(panicInputs, null, null, panicInitialOpen as Function0<*>, composer, 3072, 6) as i0_2
            composer.Z(-164184388)
            if (panicDialogOpen.value as Boolean) {
                composer.Z(-164182343)
                val stateChanged = composer.f(panicDialogOpen)
                var onDismiss = composer.P()
                if (stateChanged || onDismiss == empty) {
                    onDismiss = n6.k(panicDialogOpen, 22)
                    composer.j0(onDismiss)
                }
                composer.q(false)
                Z4_2.a(
                    onDismiss as Function0<*>,
                    K0.h_2.b(70989886, k(2, panicDialogOpen, produce), composer),
                    null,
                    K0.h_2.b(62990912, Q_2(panicDialogOpen, 14), composer),
                    c_2.g,
                    c_2.h,
                    null,
                    0L,
                    0L,
                    null,
                    composer,
                    224304,
                    964
                )
            }
            composer.q(false)
            val panicButtonModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            // The label is the configured panic label with each word capitalized, the same source
            // TextButtonLabel uses for index 4; the button color also comes from the theme.
            val panicLabel = TypedArrayResources.capitalizeWords(AppTheme.config(composer).panic.label)
            val panicColor = AppTheme.colors(composer).panicColor
            composer.Z(-164150408)
            val panicStateChanged = composer.f(panicDialogOpen)
            var onPanicClick = composer.P()
            if (panicStateChanged || onPanicClick == empty) {
                onPanicClick = n6.k(panicDialogOpen, 17)
                composer.j0(onPanicClick)
            }
            composer.q(false)
            AppButtons.primaryButton(
                panicButtonModifier, panicLabel, false, panicColor, false, onPanicClick as Function0<*>, composer, 6, 20
            )
            m4.g_2.s(2131165784, composer, modifier, composer)

            // The finish section follows the same pattern with initializer code 14, dismiss code
            // 18, click code 19, k index 0 and Q_2 code 12.
            val finishInputs = arrayOfNulls<Any>(0)
            composer.Z(-164144809)
            var finishInitialOpen = composer.P()
            if (finishInitialOpen == empty) {
                finishInitialOpen = g0_2(14)
                composer.j0(finishInitialOpen)
            }
            composer.q(false)
            val finishDialogOpen = i5_2.c(finishInputs, null, null, finishInitialOpen as Function0<*>, composer, 3072, 6) as i0_2
            composer.Z(-164142697)
            if (finishDialogOpen.value as Boolean) {
                composer.Z(-164140646)
                val stateChanged = composer.f(finishDialogOpen)
                var onDismiss = composer.P()
                if (stateChanged || onDismiss == empty) {
                    onDismiss = n6.k(finishDialogOpen, 18)
                    composer.j0(onDismiss)
                }
                composer.q(false)
                Z4_2.a(
                    onDismiss as Function0<*>,
                    K0.h_2.b(-1586016355, k(0, finishDialogOpen, produce), composer),
                    null,
                    K0.h_2.b(-1594015329, Q_2(finishDialogOpen, 12), composer),
                    c_2.k,
                    c_2.l,
                    null,
                    0L,
                    0L,
                    null,
                    composer,
                    224304,
                    964
                )
            }
            composer.q(false)
            val finishButtonModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            val finishLabel = TypedArrayResources.capitalizeWords(AppTheme.config(composer).finish.label)
            val finishColor = AppTheme.colors(composer).finishColor
            composer.Z(-164107751)
            val finishStateChanged = composer.f(finishDialogOpen)
            var onFinishClick = composer.P()
            if (finishStateChanged || onFinishClick == empty) {
                onFinishClick = n6.k(finishDialogOpen, 19)
                composer.j0(onFinishClick)
            }
            composer.q(false)
            AppButtons.primaryButton(
                finishButtonModifier, finishLabel, false, finishColor, false, onFinishClick as Function0<*>, composer, 6, 20
            )
            f0.e_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, Lb.b_2.b(2131165784, composer)))

            composer.Z(-164102758)
            val lastInvalid = produceChanged == 32
            var onLastClick = composer.P()
            if (lastInvalid || onLastClick == empty) {
                onLastClick = n6.l(8, produce)
                composer.j0(onLastClick)
            }
            composer.q(false)
            // The final action calls produce through n6.l(8, produce) and spans full width, with
            // c_2.m as its content.
            b5_2.b(
                onLastClick as Function0<*>,
                androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                false,
                null,
                c_2.m,
                composer,
                805306416,
                508
            )
            f0.e_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, Lb.b_2.b(2131165784, composer)))
            composer.q(true)
        }
        // Runs after both branches, and stores the original changed rather than dirty, so the next
        // run recomputes its flags from the caller's bits.
        val recomposeScope = composer.u()
        if (recomposeScope != null) {
            recomposeScope.d = G4.b_2(this, showSendDialog, produce, changed, 1)
        }
    }
}
