/*
 * Note record with markdown content that moves both as JSON, with every Date in this file handled
 * by UtcDateCodec, and as an Android Parcel. writeToParcel writes fields in constructor order, and
 * CREATOR reads them back in that same order.
 */
@file:UseSerializers(UtcDateCodec::class)

package app.data.models

import app.codec.UtcDateCodec
import kotlinx.serialization.UseSerializers

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
data class Markdown(override val id: Long, val title: String, val sortOrder: Int, val createdAt: Date, val updatedAt: Date, val content: String) : TrackedItem {
    /**
     * TrackedItem ordering comes straight from sortOrder.
     */
    override val priority: Int
        get() = this.sortOrder

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel carries no field names, so this order must match createFromParcel exactly; the dates
     * go through Java serialization.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeInt(sortOrder)
        dest.writeSerializable(createdAt)
        dest.writeSerializable(updatedAt)
        dest.writeString(content)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Markdown> = object : Parcelable.Creator<Markdown> {
            // The non-null assertions throw if the parcel holds null where title or content is
            // expected.
            override fun createFromParcel(parcel: Parcel) = Markdown(parcel.readLong(), parcel.readString()!!, parcel.readInt(),
                parcel.readSerializable() as Date, parcel.readSerializable() as Date, parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Markdown>(size)
        }
    }
}
