/*
 * Renders the risk assessment form. RiskAssessmentScreen collects the view model's state and
 * passes it, with the result callback, into RiskAssessmentContent. That function lists each
 * question's title and an editor chosen by the question's type, then a submit button. Answers go
 * back as SetAnswer values through state.perform. The button sends RiskAssessmentDone through
 * produce and is enabled only while state.isComplete holds.
 */
package app.compose

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.models.Agreement
import app.data.models.ExtendedText
import app.data.models.FreeText
import app.data.models.Markdown
import app.data.models.MultipleChoice
import app.data.models.SingleChoice2
import app.data.models.YesNo2
import app.data.models.TextAnswer
import app.model.LocalConfig
import app.ui.PrimaryButton as LabeledButtonContent
import androidx.compose.material.Text as iconLabel
import app.ui.questionBox
import app.compose.KeyComparator as QuestionOrder
import com.belvitra.riskassessment.RiskAssessmentViewModel
import app.actions.ScreenIntentContract as ResultContract

object RiskAssessmentScreens {
    @Composable
    fun RiskAssessmentContent(
        state: State,
        produce: (Any?) -> Unit
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(dimensionResource(2131165356)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The order is fixed once: shuffled or sorted
            val questions = remember {
                // remember has no keys, so a later state carrying a different riskAssessment still
                // shows the list built on first composition; a shuffled order is drawn anew only
                // when this content re-enters composition.
                val riskAssessment = state.riskAssessment
                when (riskAssessment.dynamicOrder) {
                    true -> riskAssessment.questions.shuffled()
                    false -> riskAssessment.questions.sortedWith(QuestionOrder(2))
                }
            }
            for (question in questions) {
                // The when has no else branch, so a question of any type not listed here renders
                // nothing but the spacer below.
                when (question) {
                    is Agreement -> {
                        iconLabel(question.title)
                        questionBox { QuestionContent(0, question, state)() }
                    }

                    is FreeText -> {
                        iconLabel(question.title)
                        questionBox { QuestionContent(state, question, 1)() }
                    }

                    is ExtendedText -> {
                        // The result callback is rebuilt when question or state changes, so it
                        // always calls the current state's perform; a null result stores nothing,
                        // and a non-String result throws ClassCastException.
                        val launcher = rememberLauncherForActivityResult(
                            ResultContract(3),
                            // DispatchLambda2 kind 2: the edited text is the question's answer.
                            remember(question, state) {
                                { text: Any? -> (text as String?)?.let { state.perform(SetAnswer(question, TextAnswer(question.id, it))) } }
                            }
                        )
                        iconLabel(question.title)
                        // The launcher is handed to the box content so the box can start the
                        // editor and receive its text through the callback above.
                        questionBox { LauncherQuestionContent(state, question, launcher, 0)() }
                    }

                    is SingleChoice2 -> {
                        iconLabel(question.title)
                        questionBox { QuestionContent(state, question, 2)() }
                    }

                    is MultipleChoice -> {
                        iconLabel(question.title)
                        questionBox { QuestionContent(3, question, state)() }
                    }

                    is YesNo2 -> {
                        iconLabel(question.title)
                        questionBox { QuestionContent(state, question, 4)() }
                    }

                    is Markdown -> {
                        iconLabel(question.title)
                        // Markdown has no input, so the content is shown as plain text; the effect
                        // below is keyed on Unit and runs once while this item stays composed, not
                        // on every state change.
                        questionBox { Text(question.content) }
                        // Answered as soon as it is shown
                        LaunchedEffect(Unit, block = remember(state, question) { SetAnswerCoroutine(state, question) })
                    }
                }
                // A spacer follows every question, the last one included, so the button also sits
                // one gap below the list.
                Spacer(Modifier.height(dimensionResource(2131165784)))
            }
            // Before the start the label is a fixed string plus an arrow; otherwise it is
            // formatted with the theme's start and activity-type terms and its first character is
            // uppercased.
            val label = if (state.preStart) stringResource(2131821203) + " \u27a1" else {
                stringResource(
                    2131821474,
                    LocalConfig.themeTerms.current.termStart.singular,
                    LocalConfig.themeTerms.current.termActivityType.singular
                ).replaceFirstChar { it.uppercaseChar() }
            }
            // The click lambda is remembered per produce, and the button stays disabled until the
            // state reports every required answer complete.
            LabeledButtonContent(
                modifier = Modifier.fillMaxWidth(1f),
                text = label,
                enabled = state.isComplete,
                onClick = remember(produce) { { produce(RiskAssessmentDone) } }
            )
        }
    }

    @Composable
    fun RiskAssessmentScreen(
        model: RiskAssessmentViewModel = viewModel(),
        perform: (Any?) -> Unit
    ) {
        // collectAsState recomposes this screen with each new state from the view model.
        RiskAssessmentContent(
            model.state.collectAsState().value,
            perform
        )
    }
}
