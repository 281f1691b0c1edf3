/*
 * Describes one third-party Android app: its app id, store link, logo, title and numeric id, all
 * optional. It supports kotlinx serialization, parceling and value equality. Every property starts
 * as null, so serialized input may omit any key. writeToParcel and the Parcel constructor share
 * one field order, and the id is written as a presence flag followed by the value.
 */
package app.data.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class ThirdPartyApp() : Parcelable {
    var androidAppId: String? = null
    var androidStoreUrl: String? = null
    var logoUrl: String? = null
    var title: String? = null
    var id: Int? = null
    /**
     * Must read in writeToParcel's order: four strings, then the id.
     */
    private constructor(parcel: Parcel) : this() {
        androidAppId = parcel.readString()
        androidStoreUrl = parcel.readString()
        logoUrl = parcel.readString()
        title = parcel.readString()
        // A flag of 0 means there is no id and nothing more is read. Any other flag is followed by
        // the id, so id 42 is read back from the pair 1, 42.
        id = if (parcel.readInt() == 0) null else parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(androidAppId)
        parcel.writeString(androidStoreUrl)
        parcel.writeString(logoUrl)
        parcel.writeString(title)
        // Presence flag, followed by the value when there is one
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equal when all five properties match, nulls included. hashCode below combines the same five
     * properties, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ThirdPartyApp) {
            return false
        }
        return androidAppId == other.androidAppId &&
                androidStoreUrl == other.androidStoreUrl &&
                logoUrl == other.logoUrl &&
                title == other.title &&
                id == other.id
    }

    /**
     * Each step multiplies by 31 and adds the next property's hash, using 0 for null, so an object
     * with every property null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = androidAppId?.hashCode() ?: 0
        result = result * 31 + (androidStoreUrl?.hashCode() ?: 0)
        result = result * 31 + (logoUrl?.hashCode() ?: 0)
        result = result * 31 + (title?.hashCode() ?: 0)
        result = result * 31 + (id?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ThirdPartyApp(androidAppId=$androidAppId, androidStoreUrl=$androidStoreUrl, logoUrl=$logoUrl, title=$title, id=$id)"
    }

    /**
     * Creator that Parcel uses to rebuild instances through the private constructor.
     */
    companion object CREATOR : Parcelable.Creator<ThirdPartyApp> {
        override fun createFromParcel(parcel: Parcel): ThirdPartyApp {
            return ThirdPartyApp(parcel)
        }

        override fun newArray(size: Int): Array<ThirdPartyApp?> {
            return arrayOfNulls(size)
        }
    }

}
