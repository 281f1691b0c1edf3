/*
 * Draws one risk assessment question's answer controls and reports each change through
 * state.perform as a SetAnswer holding the question and its new answer. QuestionContent reads the
 * stored answer by question id and picks its controls by kind, casting the question to the
 * matching model; a kind that does not fit the question's type fails at that cast.
 * LauncherQuestionContent shows the stored text, or a placeholder button when there is none, and
 * both open the editor through the launcher.
 */
package app.compose

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Checkbox
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.data.models.Agreement
import app.data.models.Agreement2
import app.data.models.ExtendedText
import app.data.models.FreeText
import app.data.models.MultipleChoice
import app.data.models.MultipleChoiceAnswer
import app.data.models.SingleChoice
import app.data.models.SingleChoice2
import app.data.models.TextAnswer
import app.data.models.TrackedItem
import app.data.models.YesNo
import app.data.models.YesNo2
import com.belvitra.riskassessment.R

/**
 * The answer controls of one risk assessment question, chosen by kind: 0 an agreement's tick
 * (DispatchLambda2 kind 3), 1 a free text, stored 500 ms after the last keystroke
 * (DelayedAnswerCoroutine), 2 a single choice among the options in their sort order (ActionHandler
 * kind 0), 3 a multiple choice (SelectionToggle), 4 yes or no (DispatchLambda2 kind 4). Every
 * change goes to the state's perform.
 */
class QuestionContent(val state: State, val question: TrackedItem, val kind: Int) {
    /**
     * Takes the same three values in reverse order and passes them to the primary constructor.
     */
    constructor(kind: Int, question: TrackedItem, state: State) : this(state, question, kind)

    @Composable
    operator fun invoke() {
        // Null until the user answers, and each branch then shows an unset control.
        val answer = state.answers[question.id]
        when (kind) {
            0 -> {
                question as Agreement
                val agreed = (answer as Agreement2?)?.value == true
                val agree = { checked: Boolean -> state.perform(SetAnswer(question, Agreement2(question.id, checked))) }
                // The whole row flips the stored value, so tapping the text works like tapping the
                // box.
                Row(Modifier.fillMaxWidth().clickable { agree(!agreed) }, verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(agreed, agree)
                    question.agreementAnswer?.let { Text(it) }
                }
            }
            1 -> {
                question as FreeText
                // The field keeps its own text, remembered without a key, so typing shows at once
                // while the stored answer lags behind. It starts from the stored answer.
                val text = remember { mutableStateOf(TextFieldValue((answer as TextAnswer?)?.answer.orEmpty())) }
                OutlinedTextField(
                    text.value, { text.value = it }, Modifier.fillMaxWidth(),
                    placeholder = question.placeholder?.let { { Text(it) } },
                )
                // The effect exists only while the field differs from the stored answer. Because
                // it is keyed on the text, each keystroke cancels the running effect and starts a
                // new one.
                if (text.value.text != (answer as TextAnswer?)?.answer.orEmpty()) {
                    LaunchedEffect(text.value.text, block = DelayedAnswerCoroutine(question, text.value, state))
                }
            }
            2 -> {
                question as SingleChoice2
                // Sorted once per question, not on every recomposition.
                val options = remember(question) { question.options.sortedWith(KeyComparator(0)) }
                options.forEachIndexed { index, option ->
                    val choose = { state.perform(SetAnswer(question, SingleChoice(question.id, options[index].id))) }
                    Row(Modifier.fillMaxWidth().clickable(onClick = choose), verticalAlignment = Alignment.CenterVertically) {
                        // Only the option whose id is stored is on, and none is on before an
                        // answer exists.
                        RadioButton((answer as SingleChoice?)?.value == option.id, choose)
                        Text(option.text)
                    }
                }
            }
            3 -> {
                question as MultipleChoice
                val options = remember(question) { question.options.sortedWith(KeyComparator(1)) }
                // Holds indices into the sorted options, not ids. It is built once per question
                // from the stored ids, and a stored id that matches no option is left out.
                val selected = remember(question) {
                    val ids = (answer as MultipleChoiceAnswer?)?.value.orEmpty()
                    mutableStateOf<Set<Int>>(options.indices.filter { options[it].id in ids }.toSet())
                }
                // The toggle receives the same selected state and sorted options, so it works in
                // the indices the rows use.
                val toggle = remember(question, state) { SelectionToggle(question, state, selected, options) }
                options.forEachIndexed { index, option ->
                    val checked = index in selected.value
                    Row(Modifier.fillMaxWidth().clickable { toggle(index, !checked) }, verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(checked, { toggle(index, it) })
                        Text(option.text)
                    }
                }
            }
            else -> {
                question as YesNo2
                val value = (answer as YesNo?)?.value
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Yes comes before No, and only the label text besides the radio is tappable.
                    for ((choice, label) in listOf(true to R.string.yes, false to R.string.no)) {
                        val choose = { state.perform(SetAnswer(question, YesNo(question.id, choice))) }
                        RadioButton(value == choice, choose)
                        Text(stringResource(label), Modifier.clickable(onClick = choose))
                    }
                }
            }
        }
    }
}

/**
 * An extended text question (ComposeLambda kind 0): its answer, or a button with its placeholder
 * when it has none; either opens the editor through [launcher] with the question's title and
 * placeholder and the text so far (ReportEmitter kinds 1 and 0).
 */
class LauncherQuestionContent(
    val state: State,
    val question: ExtendedText,
    val launcher: ActivityResultLauncher<Any?>,
    val kind: Int,
) {
    @Composable
    operator fun invoke() {
        // An answer of another type counts as none because of the safe cast.
        val text = (state.answers[question.id] as? TextAnswer)?.answer
        // A blank answer shows the placeholder button, just as a missing one does.
        if (text != null && !text.isBlank()) {
            val onClick = remember(question, text, launcher) { ReportEmitter(question, text, launcher, 1) }
            Text(text, Modifier.fillMaxWidth().clickable { onClick() })
        } else {
            val onClick = remember(question, text, launcher) { ReportEmitter(question, text, launcher, 0) }
            TextButton({ onClick() }) { Text(question.placeholder ?: "Type your answer here...") }
        }
    }
}
