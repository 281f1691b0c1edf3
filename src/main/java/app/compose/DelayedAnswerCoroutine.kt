/*
 * Stores the text of a free-text field as that question's answer after a pause, by sending a
 * SetAnswer through the state's perform callback.
 */
package app.compose

import androidx.compose.ui.text.input.TextFieldValue
import app.data.models.TextAnswer
import app.data.models.FreeText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedAnswerCoroutine(
    val label: FreeText,
    val assessment: TextFieldValue,
    val state: State
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Waits 500 ms before storing the text as the answer
        delay(500L)
        // Only the field's text is kept; if the coroutine is cancelled during the delay, nothing
        // is stored.
        val info = SetAnswer(
            label,
            TextAnswer(label.id, assessment.text)
        )
        state.perform(info)
    }
}
