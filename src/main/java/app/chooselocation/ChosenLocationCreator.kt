/*
 * Rebuilds ChosenLocation from a parcel and allocates null-filled arrays.
 */
package app.chooselocation

import android.os.Parcel
import android.os.Parcelable

// Parcelable creator for ChosenLocation.
class ChosenLocationCreator : Parcelable.Creator<ChosenLocation> {
    /**
     * Kotlin evaluates arguments left to right, so the reads follow the write order.
     */
    override fun createFromParcel(parcel: Parcel): ChosenLocation =
        ChosenLocation(parcel.readDouble(), parcel.readDouble(), parcel.readString())
    override fun newArray(size: Int): Array<ChosenLocation?> = arrayOfNulls(size)
}
