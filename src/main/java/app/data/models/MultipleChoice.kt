/*
 * Models a multiple-choice question and its options. It can be read from serialized data under the
 * type name multiple_choice and passed between Android components as a Parcelable. The file-level
 * UseSerializers sends both Date fields through UtcDateCodec. The Parcel constructor and
 * writeToParcel must handle the fields in exactly the same order and encoding.
 */
@file:UseSerializers(UtcDateCodec::class)

package app.data.models

import kotlinx.serialization.SerialName
import app.codec.UtcDateCodec
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.UseSerializers

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlin.collections.emptyList
import kotlinx.serialization.Serializable

@Serializable
@SerialName("multiple_choice")
data class MultipleChoice(
    override val id: Long,
    val title: String,
    @SerialName("sort_order") val sortOrder: Int,
    @SerialName("created_at") val createdAt: Date,
    @SerialName("updated_at") val updatedAt: Date,

    val options: List<Option> = emptyList(),

    @SerialName("dynamic_order") val dynamicOrder: Boolean = false
) : TrackedItem, Parcelable {

    /**
     * Reads fields in writeToParcel's order. The options count comes first, then that many Option
     * records are read with Option's creator, so a count of zero yields an empty list.
     * dynamicOrder is true for any nonzero int.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readSerializable() as Date,
            parcel.readSerializable() as Date,
            List(parcel.readInt()) { parcelableCreator<Option>().createFromParcel(parcel) },
            parcel.readInt() != 0
    )

    /**
     * Reports sortOrder as the TrackedItem priority.
     */
    override val priority get() = sortOrder

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeInt(sortOrder)
        dest.writeSerializable(createdAt)
        dest.writeSerializable(updatedAt)
        dest.writeInt(options.size)
        options.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(if (dynamicOrder) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MultipleChoice> {
        override fun createFromParcel(parcel: Parcel) = MultipleChoice(parcel)
        override fun newArray(size: Int) = arrayOfNulls<MultipleChoice>(size)
    }
}
