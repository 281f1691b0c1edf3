/*
 * Draws a name-entry form as a Compose lambda with two variants. Variant 0 lays out a column with
 * a text field bound to nameState, then a row with a dismiss button and a save button. The name,
 * done and save callbacks are kept in composer slots between passes, and the done and save ones
 * are rebuilt when onValueChange changes. Any other variant wraps a fresh variant-0 instance in
 * ThemedSurface, so callers pass a non-zero variant and the inner instance draws the content.
 */
package app.setup

import app.common.StateCallbacks
import app.ui5.AppButtons
import app.ui.ThemedSurface
import androidx.compose.ui.Modifier

class ContactFormContent(
    val onValueChange: (Any?) -> Unit,
    val nameState: C0.i0_2,
    val onDismiss: () -> Unit,
    val variant: Int,
) : (C0.q_2, Int) -> Unit {
    override operator fun invoke(`$composer`: C0.q_2, `$changed`: Int) {
        when(variant) {
            0 -> {
                // When bits 0-1 of $changed equal 2 (for example $changed = 6, since 6 and 3 = 2)
                // and G() returns true, only T() runs and nothing below is emitted.
                if ((`$changed` and 3) == 2 && `$composer`.G()) {
                    `$composer`.T()
                } else {
                    // Column holding the name field and the button row.
                    val modifier: Modifier = Modifier
                    val columnModifier: O0.r_2 = androidx.compose.foundation.layout.a_2.j(
                        modifier,
                        Lb.b_2.b(R.dimen.dialog_gap, `$composer`),
                    )
                    // The column's policy is built from f0.l.c and O0.b_2.m, and its hash and
                    // locals are read now so they can be compared and stored after the node is
                    // opened.
                    val columnPolicy: f0.A_2 = f0.y_2.a(f0.l.c, O0.b_2.m, `$composer`, 0)
                    val columnHash: Int = `$composer`.P
                    val columnLocals: C0.u0 = `$composer`.m()
                    val materializedColumn: O0.r_2 = O0.a_2.d(`$composer`, columnModifier)
                    val nodeFactory: n1.j_2 = n1.k.b
                    // If a is null, C0.e_2.x() is called and a NullPointerException is thrown, so
                    // none of the node setup below runs.
                    if (`$composer`.a == null) {
                        C0.e_2.x()
                        throw NullPointerException()
                    }
                    `$composer`.d0()
                    // When O is true a new node is created through nodeFactory with l(); otherwise
                    // m0() runs instead.
                    if (`$composer`.O) {
                        `$composer`.l(nodeFactory)
                    } else {
                        `$composer`.m0()
                    }
                    val setMeasurePolicy: n1.i_2 = n1.k.g
                    C0.e_2.J(`$composer`, columnPolicy, setMeasurePolicy)
                    val setLocals: n1.i_2 = n1.k.f
                    C0.e_2.J(`$composer`, columnLocals, setLocals)
                    val setHash: n1.i_2 = n1.k.j
                    // The hash setter runs only when O is true or P() no longer matches the hash
                    // read before d0(), so an unchanged hash is not written again.
                    if (`$composer`.O || `$composer`.P() != columnHash) {
                        Y.a_2.v(columnHash, `$composer`, columnHash, setHash)
                    }
                    val setModifier: n1.i_2 = n1.k.d
                    C0.e_2.J(`$composer`, materializedColumn, setModifier)

                    val nameState: C0.i0_2 = this.nameState
                    // The field shows nameState's current value cast to String, so a value of any
                    // other type throws ClassCastException here.
                    val value: String = nameState.getValue() as String
                    // Group keyed -2025368923: the name callback is built once, when the slot
                    // still holds the empty marker C0.m_2.a, and reused after that; it captures
                    // only nameState, so it has no change check.
                    `$composer`.Z(-2025368923)
                    var onNameChange: Any? = `$composer`.P()
                    val empty: C0.j0_2 = C0.m_2.a
                    if (onNameChange === empty) {
                        onNameChange = StateCallbacks(nameState, 17)
                        `$composer`.j0(onNameChange)
                    }
                    val nameChange = onNameChange as Function1<*, *>
                    `$composer`.q(false)
                    val fillWidth: O0.r_2 = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val label: K0.c_2 = ColorDefaults.fieldLabel
                    val keyboardOptions = n0.X_2(2, null, 0, 7, 118)
                    `$composer`.Z(-2025346520)
                    val onValueChange = this.onValueChange
                    val valueChangeChanged: Boolean = `$composer`.f(onValueChange)
                    var onDone: Any? = `$composer`.P()
                    // The done callback is rebuilt when f(onValueChange) returns true or the slot
                    // is empty, so a new onValueChange replaces the stored one instead of being
                    // ignored.
                    if (valueChangeChanged || onDone === empty) {
                        onDone = NameFieldCallbacks(0, nameState, onValueChange)
                        `$composer`.j0(onDone)
                    }
                    val doneAction = onDone as Function1<*, *>
                    `$composer`.q(false)
                    // The field gets the current value, the remembered name callback, the
                    // full-width modifier, the label, the keyboard options and doneAction wrapped
                    // in n0.W_2.
                    s0.Q1_2.a(
                        value, nameChange, fillWidth, false, false, null, label, null, null, null, false, null,
                        keyboardOptions, n0.W_2(doneAction, null, 62), true, 0, 0, null, null, null,
                        `$composer`, 1573296, 24960, 1019832,
                    )
                    com.google.android.gms.internal.play_billing.a0_2.w(R.dimen.spacing_lg, `$composer`, modifier, `$composer`)

                    // Row with the dismiss and save buttons.
                    val rowWidth: O0.r_2 = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    // The row repeats the column's node steps with its own policy, hash, locals
                    // and modifier, reusing the same nodeFactory and setter handles.
                    val rowPolicy: f0.c0_2 = f0.b0_2.a(f0.l.b, O0.b_2.j, `$composer`, 6)
                    val rowHash: Int = `$composer`.P
                    val rowLocals: C0.u0 = `$composer`.m()
                    val materializedRow: O0.r_2 = O0.a_2.d(`$composer`, rowWidth)
                    `$composer`.d0()
                    if (`$composer`.O) {
                        `$composer`.l(nodeFactory)
                    } else {
                        `$composer`.m0()
                    }
                    C0.e_2.J(`$composer`, rowPolicy, setMeasurePolicy)
                    C0.e_2.J(`$composer`, rowLocals, setLocals)
                    if (`$composer`.O || `$composer`.P() != rowHash) {
                        Y.a_2.v(rowHash, `$composer`, rowHash, setHash)
                    }
                    C0.e_2.J(`$composer`, materializedRow, setModifier)
                    // The dismiss button calls onDismiss directly, so it needs no remembered
                    // callback.
                    AppButtons.TextButton(onDismiss, null, false, null, ColorDefaults.dismissContent, `$composer`, 805306368, 510)
                    f0.e_2.b(
                        `$composer`,
                        androidx.compose.foundation.layout.c_2.r(modifier, Lb.b_2.b(R.dimen.spacing_lg, `$composer`)),
                    )
                    `$composer`.Z(652868583)
                    // Same rule as the done callback: NameSubmitActions variant 0 is rebuilt when
                    // onValueChange changes or the slot is still empty.
                    val saveChanged: Boolean = `$composer`.f(onValueChange)
                    var onSave: Any? = `$composer`.P()
                    if (saveChanged || onSave === empty) {
                        onSave = NameSubmitActions(0, nameState, onValueChange)
                        `$composer`.j0(onSave)
                    }
                    val saveAction = onSave as Function0<*>
                    `$composer`.q(false)
                    // The enabled flag is recomputed from the current name on every pass, as whether it
                    // is not blank.
                    AppButtons.TextButton(
                        saveAction, null, !(nameState.getValue() as String).isBlank(), null, ColorDefaults.confirmContent,
                        `$composer`, 805306368, 506,
                    )
                    // These two q(true) calls match the two d0() calls above, the row's first and
                    // then the column's, so removing either leaves them unmatched.
                    `$composer`.q(true)
                    `$composer`.q(true)
                }
            }
            else -> {
                if ((`$changed` and 3) == 2 && `$composer`.G()) {
                    `$composer`.T()
                } else {
                    // Wraps a new variant-0 ContactFormContent, given the same onValueChange,
                    // nameState and onDismiss, through K0.h_2.b with key -340113024, and passes it
                    // as ThemedSurface's content.
                    ThemedSurface(
                        null,
                        0.0f,
                        K0.h_2.b(-340113024, ContactFormContent(onValueChange, nameState, onDismiss, 0), `$composer`),
                        `$composer`,
                        1572864,
                        63,
                    )
                }
            }
        }
    }
}
