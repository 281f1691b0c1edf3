/*
 * Builds two composable screens: a loading indicator that picks one of two image renderings from a
 * configuration value, and a form with email, password and confirmation fields plus a submit
 * button. Both functions follow the same sequence. They derive a skip condition from changed, set
 * up a layout node through a fixed series of composer calls, emit their children, and finally set
 * composer.u()'s scope.d to a W5.d_2 built from their own arguments. The form's state lives in
 * holders created once. The submitted flag, the field values and a derived match value feed both
 * each field's error flag and the error text shown under it.
 */
package app.ui5

import androidx.compose.ui.Modifier

fun loadingIndicator(modifier: O0.r_2?, composer: C0.q_2, changed: Int) {
    var currentModifier = modifier
    composer.b0(537360974)
    // Only the lowest bit of changed matters, because or 6 always sets bit 1. With changed = 0, (6
    // and 3) = 2, so composer.G() decides whether composer.T() runs instead of the body. With
    // changed = 1 the result is 3 and the body always runs.
    if (((changed or 6) and 3) == 2 && composer.G()) {
        composer.T()
    } else {
        currentModifier = Modifier
        // The painter for resource 2131231024 is loaded before the mode branch, so both branches
        // draw the same painter.
        val painter = t5_2.b(2131231024, composer)
        val boxModifier = androidx.compose.foundation.layout.a_2.d(
            androidx.compose.foundation.layout.a_2.j(currentModifier, Lb.b_2.b(2131165784, composer)),
            1.0f
        )
        val measurePolicy = f0.r_2.e(O0.b_2.e, false)
        val compoundKey = composer.P
        val localMap = composer.m()
        val materialized = O0.a_2.d(composer, boxModifier)
        val constructor = n1.k.b
        // This branch always ends in a NullPointerException after C0.e_2.x(), so everything below
        // runs only when composer.a is non-null.
        if (composer.a == null) {
            C0.e_2.x()
            throw NullPointerException()
        }
        composer.d0()
        // composer.O chooses between passing constructor to composer.l and calling composer.m0.
        // The same flag later also forces the compound-key update.
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.m0()
        }
        C0.e_2.J(composer, measurePolicy, n1.k.g)
        C0.e_2.J(composer, localMap, n1.k.f)
        val setCompoundKey = n1.k.j
        // The key captured earlier from composer.P reaches Y.a_2.v only when composer.O is set or
        // composer.P() now returns a different value.
        if (composer.O || composer.P() != compoundKey) {
            Y.a_2.v(compoundKey, composer, compoundKey, setCompoundKey)
        }
        C0.e_2.J(composer, materialized, n1.k.d)
        composer.Z(2110632194)
        // A value of any other type, or null, makes this cast throw.
        val config = composer.k(E4.e_2.c) as E4.b_2
        composer.q(false)
        // A null mode becomes -1 without indexing the table, and -1 never equals 1, so null always
        // takes the J6_2 fallback. Only a table entry of 1 shows i7_2.a.
        val mode = config.g
        // The configured mode decides between the described image and the fallback content.
        if ((if (mode == null) -1 else u4.a_2.`$SwitchMap$N4$M_2`[mode.ordinal]) == 1) {
            composer.Z(383083341)
            i7_2.a(
                painter, w5_2.n(2131820626, composer), androidx.compose.foundation.layout.c_2.c, null, null, 0.0f,
                null, composer, 384, 120
            )
            composer.q(false)
        } else {
            composer.Z(383089774)
            J6_2.a(androidx.compose.foundation.layout.c_2.c, false, painter, composer, 6, 2)
            composer.q(false)
        }
        composer.q(true)
    }
    // composer.u() may return null, and then nothing is attached. Otherwise scope.d gets a W5.d_2
    // built from the current modifier, the original changed and 7, where credentialsForm passes 0.
    val scope = composer.u()
    if (scope != null) {
        scope.d = W5.d_2(currentModifier, changed, 7)
    }
}

/**
 * All form state is held in holders created inside this function, so onNext is the only input and
 * is handed only to the submit action.
 */
fun credentialsForm(onNext: (String) -> Unit, composer: C0.q_2, changed: Int) {
    composer.b0(781150394)
    // When changed has no bits in mask 6, composer.h(onNext) adds 4 or 2. For example, changed = 0
    // gives dirty = 4 if h returns true, or 2 if it returns false.
    val dirty = if ((changed and 6) == 0) {
        (if (composer.h(onNext)) 4 else 2) or changed
    } else {
        changed
    }
    // With dirty = 2, composer.G() decides whether composer.T() replaces the whole form. With
    // dirty = 4, (4 and 3) = 0, so the body runs.
    if ((dirty and 3) == 2 && composer.G()) {
        composer.T()
    } else {
        val scrollState = j7_2.b(composer)
        val emptyModifier = Modifier
        val columnModifier = j7_2.c(
            androidx.compose.foundation.layout.a_2.j(
                androidx.compose.foundation.layout.c_2.c,
                Lb.b_2.b(2131165356, composer)
            ),
            scrollState
        )
        val measurePolicy = f0.y_2.a(f0.l.c, O0.b_2.m, composer, 0)
        val compoundKey = composer.P
        val localMap = composer.m()
        val materialized = O0.a_2.d(composer, columnModifier)
        val constructor = n1.k.b
        if (composer.a == null) {
            C0.e_2.x()
            throw NullPointerException()
        }
        composer.d0()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.m0()
        }
        C0.e_2.J(composer, measurePolicy, n1.k.g)
        C0.e_2.J(composer, localMap, n1.k.f)
        val setCompoundKey = n1.k.j
        if (composer.O || composer.P() != compoundKey) {
            Y.a_2.v(compoundKey, composer, compoundKey, setCompoundKey)
        }
        C0.e_2.J(composer, materialized, n1.k.d)
        y0.k4_2.b(
            w5_2.n(2131820790, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            null, composer, 0, 0, 131070
        )
        f0.e_2.b(composer, androidx.compose.foundation.layout.c_2.e(emptyModifier, Lb.b_2.b(2131166019, composer)))

        // Whether the user has tried to submit; errors are only shown after that.
        composer.Z(-1805816926)
        var submittedSlot = composer.P()
        val empty = C0.m_2.a
        val policy = C0.j0_2.e
        // Every holder here is built only when the slot read equals the shared empty marker and is
        // then passed to composer.j0, so later passes get the same holder back instead of
        // resetting the form.
        if (submittedSlot == empty) {
            submittedSlot = C0.e_2.C(false, policy)
            composer.j0(submittedSlot)
        }
        val submitted = submittedSlot as C0.i0_2
        // The result of s0.B2_2.d is compared with empty in the same way as the direct
        // composer.P() reads.
        var emailSlot = s0.B2_2.d(-1805814847, composer, false)
        if (emailSlot == empty) {
            emailSlot = C0.e_2.C(null, policy)
            composer.j0(emailSlot)
        }
        val email = emailSlot as C0.i0_2
        composer.q(false)
        // A null email shows as an empty field, but l7_2.b still receives the raw nullable value.
        val emailText = email.value as String? ?: ""
        composer.Z(-1805810962)
        var emailSetterSlot = composer.P()
        if (emailSetterSlot == empty) {
            // Q5.m_2 takes the holder it updates plus a number: 4 for email, 5 for password, 6 for
            // confirmation.
            emailSetterSlot = Q5.m_2(email, 4)
            composer.j0(emailSetterSlot)
        }
        val onEmailChange = emailSetterSlot as Function1<*, *>
        composer.q(false)
        // The error flag passed here uses the same condition as the message below, so both appear
        // together, and only once submitted is true.
        y0.N2_2.b(
            emailText, onEmailChange, androidx.compose.foundation.layout.c_2.c(emptyModifier, 1.0f), false, false,
            null, W5.b_2.a, null, null, null, null, null, null,
            (submitted.value as Boolean) && !l7_2.b(email.value as String?),
            null, n0.X_2(0, null, 0, 6, 119), null, false, 0, 0, null, null, null, composer, 1573296, 196608, 0,
            8347576
        )
        composer.Z(-1805800816)
        if ((submitted.value as Boolean) && !l7_2.b(email.value as String?)) {
            y0.k4_2.b(
                w5_2.n(2131820846, composer), null, (composer.k(y0.q0_2.a) as y0.o0_2).w, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066
            )
        }
        f0.e_2.b(composer, m4.g_2.d(composer, false, 2131166019, composer, emptyModifier))

        composer.Z(-1805790367)
        var passwordSlot = composer.P()
        if (passwordSlot == empty) {
            passwordSlot = C0.e_2.C(null, policy)
            composer.j0(passwordSlot)
        }
        val password = passwordSlot as C0.i0_2
        composer.q(false)
        val passwordText = password.value as String? ?: ""
        composer.Z(-1805786383)
        var passwordSetterSlot = composer.P()
        if (passwordSetterSlot == empty) {
            passwordSetterSlot = Q5.m_2(password, 5)
            composer.j0(passwordSetterSlot)
        }
        val onPasswordChange = passwordSetterSlot as Function1<*, *>
        composer.q(false)
        // Unlike the email field, this call adds C1.w_2() and an n0.X_2 with 7 rather than 0 as
        // its third argument.
        y0.N2_2.b(
            passwordText, onPasswordChange, androidx.compose.foundation.layout.c_2.c(emptyModifier, 1.0f), false,
            false, null, W5.b_2.b, null, null, null, null, null, null,
            (submitted.value as Boolean) && !l7_2.c(password.value as String?), C1.w_2(),
            n0.X_2(0, null, 7, 6, 115), null, false, 0, 0, null, null, null, composer, 1573296, 196608, 0,
            8331192
        )
        composer.Z(-1805771011)
        if ((submitted.value as Boolean) && !l7_2.c(password.value as String?)) {
            y0.k4_2.b(
                w5_2.n(2131821270, composer), null, (composer.k(y0.q0_2.a) as y0.o0_2).w, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066
            )
        }
        f0.e_2.b(composer, m4.g_2.d(composer, false, 2131166019, composer, emptyModifier))

        val focusManager = composer.k(o1.l0_2.g) as T0.h_2
        composer.Z(-1805758239)
        var confirmSlot = composer.P()
        if (confirmSlot == empty) {
            confirmSlot = C0.e_2.C(null, policy)
            composer.j0(confirmSlot)
        }
        val confirm = confirmSlot as C0.i0_2
        var matchSlot = s0.B2_2.d(-1805756119, composer, false)
        if (matchSlot == empty) {
            // The match value is computed from both the password and confirm holders through
            // F5.x_2 wrapped by C0.e_2.u. Its value is cast to Boolean for the error checks.
            matchSlot = C0.e_2.u(F5.x_2(password, confirm, 4))
            composer.j0(matchSlot)
        }
        val passwordsMatch = matchSlot as C0.l1_2
        composer.q(false)
        val confirmText = confirm.value as String? ?: ""
        composer.Z(-1805749640)
        var confirmSetterSlot = composer.P()
        if (confirmSetterSlot == empty) {
            confirmSetterSlot = Q5.m_2(confirm, 6)
            composer.j0(confirmSetterSlot)
        }
        val onConfirmChange = confirmSetterSlot as Function1<*, *>
        composer.q(false)
        val confirmModifier = androidx.compose.foundation.layout.c_2.c(emptyModifier, 1.0f)
        val confirmLabel = W5.b_2.c
        val showConfirmError = (submitted.value as Boolean) && !(passwordsMatch.value as Boolean)
        val visualTransformation = C1.w_2()
        val keyboardOptions = n0.X_2(0, null, 7, 7, 115)
        composer.Z(-1805733123)
        // The done handler is rebuilt when composer.h reports a changed focusManager or the slot
        // is empty, so a new focus manager gets a new S5.k handler.
        val focusChanged = composer.h(focusManager)
        var doneSlot = composer.P()
        if (focusChanged || doneSlot == empty) {
            doneSlot = S5.k(focusManager, 1)
            composer.j0(doneSlot)
        }
        val onDone = doneSlot as Function1<*, *>
        composer.q(false)
        // Only the confirmation field receives an action handler, n0.W_2 wrapping onDone.
        y0.N2_2.b(
            confirmText, onConfirmChange, confirmModifier, false, false, null, confirmLabel, null, null, null, null,
            null, null, showConfirmError, visualTransformation, keyboardOptions, n0.W_2(onDone, null, 62), false, 0,
            0, null, null, null, composer, 1573296, 196608, 0, 8265656
        )
        composer.Z(-1805731346)
        if ((submitted.value as Boolean) && !(passwordsMatch.value as Boolean)) {
            y0.k4_2.b(
                w5_2.n(2131821271, composer), null, (composer.k(y0.q0_2.a) as y0.o0_2).w, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066
            )
        }
        composer.q(false)
        f0.e_2.b(composer, f0.B_2.c(emptyModifier))
        m4.g_2.s(2131165784, composer, emptyModifier, composer)

        val submitModifier = androidx.compose.foundation.layout.c_2.c(emptyModifier, 1.0f)
        val submitLabel = w5_2.n(2131821203, composer)
        composer.Z(-1805715792)
        // This checks bit 2 of dirty. For example, dirty = 4 gives 4 and true, while dirty = 2
        // gives 2 and false, so the submit action is rebuilt only for that case or an empty slot.
        val onNextChanged = (dirty and 0xe) == 4
        var clickSlot = composer.P()
        if (onNextChanged || clickSlot == empty) {
            // The action receives the holders themselves, not the values read during this pass.
            clickSlot = F5.o_2(onNext, email, password, passwordsMatch, submitted)
            composer.j0(clickSlot)
        }
        val onSubmit = clickSlot as Function0<*>
        composer.q(false)
        C7.b_2.a(submitModifier, submitLabel, false, 0L, false, onSubmit, composer, 6, 28)
        composer.q(true)
    }
    val scope = composer.u()
    if (scope != null) {
        // The original changed is passed here, not dirty.
        scope.d = W5.d_2(onNext, changed, 0)
    }
}
