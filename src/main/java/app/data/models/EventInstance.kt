/*
 * Carries an event's title, begin and end longs and optional description and location, and
 * flattens them into an Android Parcel and back. The constructor reached through CREATOR must read
 * the fields in exactly the order writeToParcel writes them, or values land in the wrong fields.
 */
package app.data.models

import android.os.Parcel
import android.os.Parcelable

data class EventInstance(
    val title: String,
    val begin: Long,
    val end: Long,
    val description: String?,
    val location: String?
) : Parcelable {
    /**
     * The title is forced non-null, so a parcel whose first string is null throws here instead of
     * building an event.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readLong(),
            source.readLong(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeLong(begin)
        writeLong(end)
        writeString(description)
        writeString(location)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventInstance> = object : Parcelable.Creator<EventInstance> {
            override fun createFromParcel(source: Parcel): EventInstance = EventInstance(source)

            override fun newArray(size: Int): Array<EventInstance?> = arrayOfNulls(size)
        }
    }
}
