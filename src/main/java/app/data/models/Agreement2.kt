package app.data.models

import android.os.Parcelable
import app.ui5.AgreementValidator
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Agreement2(
    override val questionId: Long,
    val value: Boolean,
): Trackable, Parcelable {
    /**
     * lastSeen reports the question id.
     */
    override fun getLastSeen() = questionId
    /**
     * isActive has no backing field. It is recomputed on every read and is neither serialized nor
     * parcelled.
     */
    override fun isActive(): Boolean = AgreementValidator.isActive(this)

    /**
     * The label omits the "2" suffix.
     */
    override fun toString(): String = "Agreement(questionId=$questionId, value=$value)"
}
