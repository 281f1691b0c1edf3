/*
 * Prepares the email field for editing. The blank check looks at the passed `text`, while the
 * selected range comes from the field state's own text. Focus is requested whether or not the text
 * was blank.
 */
package app.login

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

// Selects the whole field text when text is blank, then requests focus
internal suspend fun clearEmailSelection(text: String, focusRequester: FocusRequester,
                                         textFieldState: MutableState<TextFieldValue>) {
    if (text.isBlank()) {
        val selection = TextRange(0, textFieldState.value.text.length)

        // `copy` keeps the field's text and replaces only the selection, so an empty field gets
        // the range 0..0.
        textFieldState.value = textFieldState.value.copy(selection = selection)
    }
    focusRequester.requestFocus()
}
