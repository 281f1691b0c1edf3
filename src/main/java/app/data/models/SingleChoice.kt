/*
 * Implements RiskAssessment.Answer with a required question id and a nullable chosen value. It is
 * serializable, with a secondary constructor that checks a two-bit presence mask. It is also
 * Parcelable, writing a presence flag before the optional value.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.data.models

import kotlinx.serialization.SerialName
import android.os.Parcel
import android.os.Parcelable

@kotlinx.serialization.Serializable
@SerialName("com.belvitra.core.data.models.RiskAssessment.Answer.SingleChoice")
data class SingleChoice (
    @SerialName("question_id") override val questionId: Long,
    @SerialName("answer") val value: Long?,
): Parcelable, RiskAssessment.Answer
{
    constructor(seen: Int, questionId: Long, value: Long?): this(
        questionId.also {
            // question_id and answer are both required
            if (3 != (seen and 3)) {
                kotlinx.serialization.internal.throwMissingFieldException(seen, 3, serializer().descriptor)
            }
        },
        value
    )

    /** A choice counts once an option is chosen. */
    override fun isActive() = value != null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, i: Int)
    {
        dest.run {
            writeLong(questionId)
            // presence flag followed by the value
            if (value == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(value)
            }
        }
    }

    companion object Companion
    {
        @JvmField val CREATOR = object : Parcelable.Creator<SingleChoice> {
            // Kotlin evaluates arguments left to right, so the id, the flag and the value are read
            // in the order writeToParcel wrote them. Example: value 7 is stored as id, 1, 7, and
            // null is stored as id, 0.
            override fun createFromParcel(parcel: Parcel) =
                SingleChoice(parcel.readLong(), if (parcel.readInt() == 0) null else parcel.readLong())
            override fun newArray(size: Int) = arrayOfNulls<SingleChoice>(size)
        }
    }
}
