/*
 * Holds one question's yes/no answer, which may be null, serialized under the question_id and
 * answer keys; getLastSeen returns the question id and isActive comes from AgreementValidator.
 */
package app.data.models

import app.ui5.AgreementValidator
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@SerialName("com.belvitra.core.data.models.RiskAssessment.Answer.YesNo")
data class YesNo(
    @SerialName("question_id") override val questionId: Long,
    @SerialName("answer") val value: Boolean?
) : Trackable {
    override fun getLastSeen(): Long = questionId

    override fun isActive(): Boolean = AgreementValidator.isActive(this)
}
