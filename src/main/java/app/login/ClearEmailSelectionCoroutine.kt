package app.login

import C0.i0_2
import app.ui5.g7_2

// Selects the whole field text when cc.k.A(text) holds, then calls b() on the focus requester
internal suspend fun clearEmailSelection(text: String, focusRequester: T0.r_2,
                                         textFieldState: i0_2<C1.D_2>) {
    if (cc.k.A(text)) {
        // The range runs from 0 to the length, for example 0..5 for five characters.
        val selection = g7_2.b(0, textFieldState.value.a.d.length)

        textFieldState.value = C1.D_2.b(textFieldState.value, null, selection, 5)
    }
    // This runs whether or not the check held.
    focusRequester.b()
}
