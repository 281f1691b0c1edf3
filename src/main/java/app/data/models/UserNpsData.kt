/*
 * Serializable, parcelable holder of one flag telling whether the NPS prompt should be shown. Its
 * parcel form is one int, 1 for true and 0 for false, which the companion CREATOR and
 * ParcelCreator kind 0 both decode.
 */
package app.data.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
public data class UserNpsData(
    val shouldShowNPSPrompt: Boolean,
) : Parcelable {
    public override fun describeContents(): Int = 0

    public override fun toString(): String = "UserNPSData(shouldShowNPSPrompt=$shouldShowNPSPrompt)"

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(when (this.shouldShowNPSPrompt) {
            false -> 0
            else -> 1
        })
    }

    /**
     * Reads back the single int that writeToParcel writes.
     */
    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<UserNpsData> = object : Parcelable.Creator<UserNpsData> {
            // Any nonzero int reads as true.
            override fun createFromParcel(source: Parcel) = UserNpsData(source.readInt() != 0)
            override fun newArray(size: Int) = arrayOfNulls<UserNpsData>(size)
        }
    }
}
