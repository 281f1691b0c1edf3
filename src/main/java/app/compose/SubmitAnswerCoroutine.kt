package app.compose

import androidx.compose.runtime.MutableState
import app.data.models.Activity2
import app.data.models.RiskAssessment
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that hands the draft and forceSave flag to the controller's handler: the current
 * task gets the answers, as its planned ones when forceSave is set (AssessmentCopier's two branches).
 */
class SubmitAnswerCoroutine(
    val emitter: BlockCipherTable,
    val forceSave: Boolean,
    val draft : MutableState<*>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val answers = (draft.value as Map<*, *>).values.map { it as RiskAssessment.Answer }
        emitter.currentTaskRepository.runWith { activity: Activity2? ->
            if (forceSave) activity?.copy(plannedRiskAssessmentAnswers = answers)
            else activity?.copy(riskAssessmentAnswers = answers)
        }
    }


}
