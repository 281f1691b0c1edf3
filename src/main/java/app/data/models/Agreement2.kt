package app.data.models

import android.os.Parcelable
import app.ui5.AgreementValidator
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Agreement2(
    val questionId: Long,
    val value: Boolean,
): Trackable, Parcelable {
    /**
     * lastSeen reports the question id.
     */
    override val lastSeen get() = questionId
    /**
     * isActive has no backing field. It is recomputed on every read and is neither serialized nor
     * parcelled.
     */
    override val isActive: Boolean get() = AgreementValidator.isActive(this)

    /**
     * The label omits the "2" suffix.
     */
    override fun toString(): String = "Agreement(questionId=$questionId, value=$value)"
}
