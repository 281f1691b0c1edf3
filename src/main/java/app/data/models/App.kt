/*
 * Wraps a ThirdPartyApp for parcelling and adds no fields of its own. Writing delegates to the
 * wrapped app's writeToParcel and reading delegates to ThirdPartyApp.CREATOR, so the parcel layout
 * is exactly ThirdPartyApp's.
 */
package app.data.models

import android.os.Parcel
import android.os.Parcelable

data class App(
    val thirdPartyApp: ThirdPartyApp
) : ParcelableBase() {

    constructor(parcel: Parcel) : this(
        ThirdPartyApp.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        thirdPartyApp.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<App> {
        override fun createFromParcel(parcel: Parcel): App {
            return App(parcel)
        }

        override fun newArray(size: Int): Array<App?> {
            return arrayOfNulls(size)
        }
    }
}
