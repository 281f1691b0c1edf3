package app.data.models

import app.ui5.AgreementValidator
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class YesNo(
    val questionId: Long,
    val value: Boolean?
) : Trackable {
    /**
     * Tracked under the question id; whether it counts as active is decided by AgreementValidator.
     */
    override val id: Long
        get() = questionId

    override val isActive: Boolean
        get() = AgreementValidator.isActive(this)
}
