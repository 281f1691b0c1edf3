/*
 * One risk-assessment answer that records a yes or no for a single question. Its Trackable members
 * report the question id and hand the activity check to AgreementValidator.
 */
package app.data.models

import android.os.Parcelable
import app.ui5.AgreementValidator
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName is the name kotlinx.serialization uses for this type in polymorphic
 * output, so renaming it would stop older data from matching this class.
 */
@Serializable
@SerialName("com.belvitra.core.data.models.RiskAssessment.Answer.Agreement")
@Parcelize
data class Agreement2(
    @SerialName("question_id") override val questionId: Long,
    @SerialName("answer") val value: Boolean,
): Trackable, Parcelable {
    override fun getLastSeen() = questionId
    override fun isActive(): Boolean = AgreementValidator.isActive(this)

    override fun toString(): String = "Agreement(questionId=$questionId, value=$value)"
}
