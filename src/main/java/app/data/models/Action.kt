/*
 * Moves a check-in action type and its optional label through Android parcels. The type is written
 * as its enum name and the label follows it, and reading uses that same order.
 */
package app.data.models

import android.os.Parcel
import android.os.Parcelable

data class Action(
    val type: CheckInActionType,
    val label: String?
) : ParcelableBase() {

    /**
     * A null or unrecognised type name throws here.
     */
    constructor(parcel: Parcel) : this(
        enumValueOf(parcel.readString()!!),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(label)
    }

    companion object CREATOR : Parcelable.Creator<Action> {
        override fun createFromParcel(parcel: Parcel): Action {
            return Action(parcel)
        }

        override fun newArray(size: Int): Array<Action?> {
            return arrayOfNulls(size)
        }
    }
}
