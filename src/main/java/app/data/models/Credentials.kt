/*
 * Holds an email and a password as a Parcelable, writing the email and then the password, and
 * reading them back in that order.
 */
package app.data.models

import android.os.Parcel
import android.os.Parcelable

class Credentials(
    val email: String,
    val password: String
) : Parcelable {
    /**
     * Both strings must be present, because a null read fails the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(password)
    }

    companion object CREATOR : Parcelable.Creator<Credentials> {
        override fun createFromParcel(parcel: Parcel): Credentials {
            return Credentials(parcel)
        }

        override fun newArray(size: Int): Array<Credentials?> {
            return arrayOfNulls(size)
        }
    }
}
