/*
 * Holds one required route string and is both serializable and Parcelable. The secondary
 * constructor throws a missing-field error when bit 1 of seen is clear, and only otherwise hands
 * the non-null route to the primary constructor.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.data.models

import android.os.Parcel
import android.os.Parcelable

@kotlinx.serialization.Serializable
data class Leg (val route: String): Parcelable
{
    constructor(seen: Int, route: String?): this(
        route.also {
            // route is required
            if (1 != (seen and 1)) {
                kotlinx.serialization.internal.throwMissingFieldException(seen, 1, serializer().descriptor)
            }
        }!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, i: Int)
    {
        dest.writeString(route)
    }

    companion object Companion
    {
        @JvmField val CREATOR = object : Parcelable.Creator<Leg> {
            // Reads back the single string written by writeToParcel; a null there throws at the
            // !!.
            override fun createFromParcel(source: Parcel) = Leg(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Leg>(size)
        }
    }
}
