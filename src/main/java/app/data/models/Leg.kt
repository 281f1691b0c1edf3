package app.data.models

import android.os.Parcel
import android.os.Parcelable

@oc.Serializable
data class Leg (val route: String): Parcelable
{
    // also runs the check before !!, so a missing route raises a missing-field error rather than a
    // NullPointerException.
    constructor(seen: Int, route: String?): this(
        route.also {
            // route is required
            if (1 != (seen and 1)) {
                sc.c0_2.throwMissingFieldException(seen, 1, LegSerializer.descriptor)
            }
        }!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, i: Int)
    {
        // Only route is written, so the parcel holds that single string.
        dest.writeString(route)
    }

    companion object Companion
    {
        @JvmField val CREATOR = ParcelCreator(8)
    }
}
