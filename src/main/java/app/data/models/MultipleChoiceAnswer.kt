/*
 * Answer to a multiple-choice question: the question id plus the chosen ids, serialized with
 * snake_case keys under a fixed type name and also written to Android parcels. The parcel layout
 * is the id, the list size, then each id, and CREATOR reads it back in that order, as
 * ParcelCreator kind 12 does.
 */
package app.data.models

import android.os.Parcel
import android.os.Parcelable
import app.ui5.isActiveAnswer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.belvitra.core.data.models.RiskAssessment.Answer.MultipleChoice")
public data class MultipleChoiceAnswer(
    @SerialName("question_id") override val questionId: Long,
    @SerialName("answer") val value: List<Long>,
) : Parcelable, Trackable {
    public override fun describeContents(): Int = 0

    /**
     * The question id serves as the Trackable last-seen value.
     */
    public override fun getLastSeen(): Long = this.questionId

    public override fun isActive(): Boolean = this.isActiveAnswer()

    public override fun toString(): String = "MultipleChoice(questionId=$questionId, value=$value)"

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.questionId)
        val obj = this.value
        dest.writeInt(obj.size)
        for (element in obj) {
            dest.writeLong(element)
        }
    }

    public companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        public val CREATOR: Parcelable.Creator<MultipleChoiceAnswer> =
            object : Parcelable.Creator<MultipleChoiceAnswer> {
                // A size of 0 yields an empty list.
                override fun createFromParcel(parcel: Parcel) =
                    MultipleChoiceAnswer(parcel.readLong(), MutableList(parcel.readInt()) { parcel.readLong() })
                override fun newArray(size: Int) = arrayOfNulls<MultipleChoiceAnswer>(size)
            }
    }
}
