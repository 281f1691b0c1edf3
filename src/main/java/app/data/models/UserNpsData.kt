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

    /**
     * Writes 1 for true and 0 for false; ParcelCreator branch 0 reads it back.
     */
    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(when (this.shouldShowNPSPrompt) {
            false -> 0
            else -> 1
        })
    }

    /**
     * The cast is unchecked, so branch 0 of ParcelCreator must build a UserNpsData.
     */
    public companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        public val CREATOR: Parcelable.Creator<UserNpsData> =
            ParcelCreator(0) as Parcelable.Creator<UserNpsData>
    }
}
