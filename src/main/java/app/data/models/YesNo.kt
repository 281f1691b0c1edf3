package app.data.models

import app.ui5.AgreementValidator
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class YesNo(
    override val questionId: Long,
    val value: Boolean?
) : Trackable {
    /**
     * Tracked under the question id; whether it counts as active is decided by AgreementValidator.
     */
    override fun getLastSeen(): Long = questionId

    override fun isActive(): Boolean = AgreementValidator.isActive(this)
}
