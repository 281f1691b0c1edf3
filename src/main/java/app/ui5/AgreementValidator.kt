package app.ui5

import app.data.models.Agreement2
import app.data.models.MultipleChoiceAnswer
import app.data.models.TextAnswer
import app.data.models.YesNo

/** When a risk assessment answer counts as given: a required question needs one that does. */
object AgreementValidator {
    /** An agreement counts once it is agreed to. */
    fun isActive(answer: Agreement2) = answer.value

    /** Yes and no both count; no choice yet doesn't. */
    fun isActive(answer: YesNo) = answer.value != null

    /** A text counts unless it is blank. */
    internal fun isValid(answer: TextAnswer) = !answer.answer.isNullOrBlank()
}

/** A multiple choice counts once at least one option is ticked. */
fun MultipleChoiceAnswer.isActiveAnswer() = value.isNotEmpty()
