/*
 * Marks a Markdown question as answered by sending an agreement of true, keyed by the question's
 * id, through the state's perform callback, with no delay.
 */
package app.compose

import app.data.models.Agreement2 as CustomAgreement
import app.data.models.Markdown
import kotlinx.coroutines.CoroutineScope

class SetAnswerCoroutine(
    val state: State,
    val question: Markdown
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val info = SetAnswer(
            question,
            CustomAgreement(question.id, true)
        )
        state.perform(info)
    }
}
