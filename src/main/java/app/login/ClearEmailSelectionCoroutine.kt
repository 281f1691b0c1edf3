package app.login

import androidx.compose.runtime.MutableState as i0_2
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import app.ui5.g7_2

// Selects the whole field text when cc.k.A(text) holds, then calls b() on the focus requester
internal suspend fun clearEmailSelection(text: String, focusRequester: FocusRequester,
                                         textFieldState: i0_2<TextFieldValue>) {
    if (cc.k.A(text)) {
        // The range runs from 0 to the length, for example 0..5 for five characters.
        val selection = g7_2.b(0, textFieldState.value.text.length)

        textFieldState.value = textFieldState.value.copy(selection = selection)
    }
    // This runs whether or not the check held.
    focusRequester.requestFocus()
}
