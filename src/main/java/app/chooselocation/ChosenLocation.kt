/*
 * Parcelable result of the chooser that holds coordinates and an optional address.
 */
package app.chooselocation

import android.os.Parcel
import android.os.Parcelable

data class ChosenLocation(
    val latitude: Double,
    val longitude: Double,
    val address: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The field order must match the reads in ChosenLocationCreator: latitude, longitude, then
     * address.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeString(address)
    }

    override fun toString(): String =
        "Result(latitude=$latitude, longitude=$longitude, address=$address)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChosenLocation> = ChosenLocationCreator()
    }
}
