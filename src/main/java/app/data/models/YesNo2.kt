/*
 * Holds a record of an id, a title, a priority and two Date stamps. It is serialized through
 * YesNoSerializer and passed between Android components as a Parcelable, with writeToParcel and
 * CREATOR handling the parcel round trip in a fixed field order.
 */
package app.data.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = YesNoSerializer::class)
data class YesNo2(
    override val id: Long,
    val title: String,
    override val priority: Int,
    val createdAt: Date,
    val updatedAt: Date
) : TrackedItem, Parcelable {
    // Used by the serializer; all five fields must have been read.
    @OptIn(InternalSerializationApi::class)
    constructor(
        seen: Int,
        id: Long,
        title: String,
        priority: Int,
        createdAt: Date,
        updatedAt: Date
    ) : this(id, title, priority, createdAt, updatedAt) {
        // Mask 31 is 0x1f, bits 0 to 4 for the five elements. For example, seen 0x1b lacks bit 2,
        // so 0x1b and 0x1f = 27, which is not 31, and the exception reports the missing element
        // using the descriptor.
        if (31 != (seen and 0x1f)) {
            throwMissingFieldException(seen, 31, YesNoSerializer.descriptor)
        }
    }

    /**
     * Returns 0 because only primitives, a string and serializable dates are written, with no file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String =
        "YesNo(id=$id, title=$title, sortOrder=$priority, createdAt=$createdAt, updatedAt=$updatedAt)"

    /**
     * Writes id, title, priority and both dates in this order, and CREATOR reads them back in the
     * same order, so the two must change together; the dates go through Java serialization.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeInt(priority)
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(updatedAt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YesNo2> = object : Parcelable.Creator<YesNo2> {
            // readString()!! throws if the title slot holds null, and the Date casts rely on
            // writeToParcel having stored Date objects in those two slots.
            override fun createFromParcel(parcel: Parcel) = YesNo2(parcel.readLong(), parcel.readString()!!, parcel.readInt(),
                parcel.readSerializable() as Date, parcel.readSerializable() as Date)
            override fun newArray(size: Int) = arrayOfNulls<YesNo2>(size)
        }
    }
}
