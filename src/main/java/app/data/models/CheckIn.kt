/*
 * Holds one recorded position report and moves it between components in two forms: kotlinx
 * serialization, with dates and trigger modes handled by the serializers named on this line, and
 * Android parcels, through a hand-written writeToParcel and CREATOR pair. fromLocation builds an
 * instance from a Location2 fix, and toLocation turns one back into a Location when both
 * coordinates are set. The parcel layout is positional, so writeToParcel and createFromParcel must
 * list the fields in the same order and use the same presence-flag convention. equals, hashCode
 * and toString cover all twelve constructor fields, including the private accuracy.
 */
@file:UseSerializers(UtcDateCodec::class, TriggerModeSerializer::class)

package app.data.models

import android.os.Parcel
import android.os.Parcelable
import app.codec.UtcDateCodec
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * createdAt defaults to the moment of construction; a Date is a millisecond instant, so the UTC
 * calendar does not change the stored value. altitude defaults to 0.0 rather than null, so a
 * default-built check-in writes altitude with flag 1 into a parcel.
 */
@Serializable
class CheckIn constructor(
    val id: Id? = null,
    val address: String? = null,
    val batteryLevel: Int? = null,
    val type: TriggerMode,
    val note: String? = null,
    val lat: Double? = null,
    val lon: Double? = null,
    val createdAt: Date = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time,
    val altitude: Double? = 0.0,
    val thirdPartyAppId: Int? = null,
    private val _accuracy: Double? = null,
    val isLegStart: Boolean = false,
) : Parcelable {

    companion object {
        /**
         * A check-in at [location]. An automatic one keeps the location's time; any other is made
         * now.
         */
        fun fromLocation(location: Location2, type: TriggerMode = TriggerMode.AUTO, batteryLevel: Int? = null, note: String? = null) =
            CheckIn(
                batteryLevel = batteryLevel, type = type, note = note, lat = location.latitude, lon = location.longitude,
                createdAt = if (type == TriggerMode.AUTO) Date(location.time) else Calendar.getInstance(TimeZone.getTimeZone("UTC")).time,
                altitude = location.altitude, _accuracy = location.accuracy.toDouble(),
            )

        @JvmField
        val CREATOR: Parcelable.Creator<CheckIn> = object : Parcelable.Creator<CheckIn> {
            override fun createFromParcel(ci: Parcel): CheckIn {
                // Reads fields in the order writeToParcel writes them: each nullable number starts
                // with an int flag and its value follows only when the flag is nonzero. Strings
                // are read directly because writeString stores null itself. For example, a null
                // batteryLevel consumes a single int 0, and the next read is the type name.
                return CheckIn(
                    id = ci.readInt().let { if (it == 0) null else Id(ci.readLong()) },
                    address = ci.readString(),
                    batteryLevel = ci.readInt().let { if (it == 0) null else ci.readInt() },
                    type = TriggerMode.valueOf(ci.readString()!!),
                    note = ci.readString(),
                    lat = ci.readInt().let { if (it == 0) null else ci.readDouble() },
                    lon = ci.readInt().let { if (it == 0) null else ci.readDouble() },
                    createdAt = ci.readSerializable() as Date,
                    altitude = ci.readInt().let { if (it == 0) null else ci.readDouble() },
                    thirdPartyAppId = ci.readInt().let { if (it == 0) null else ci.readInt() },
                    _accuracy = ci.readInt().let { if (it == 0) null else ci.readDouble() },
                    isLegStart = ci.readInt() > 0,
                )
            }

            override fun newArray(size: Int): Array<CheckIn?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A missing accuracy reads as Double.MAX_VALUE, so callers comparing accuracies treat an
     * unknown value as the worst possible; converting it to Float in toLocation gives Float
     * infinity.
     */
    val accuracyInMeters: Double
        get() = _accuracy ?: Double.MAX_VALUE

    /**
     * Returns null unless both lat and lon are set; a null altitude becomes 0.0.
     */
    fun toLocation(): Location? {
        if (lat != null && lon != null) {
            return Location(lat, lon, altitude = altitude ?: 0.0,
                accuracy = accuracyInMeters.toFloat())
        }
        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable Int, Long or Double is preceded by 1 when present and 0 when absent: lat =
     * 51.5 writes 1 and then 51.5, while lat = null writes only 0. The trigger mode is written as
     * its enum name, which createFromParcel resolves with valueOf, so both sides need the same
     * constant names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            id?.let {
                writeInt(1)
                writeLong(it.value)
            } ?: writeInt(0)
            writeString(address)
            batteryLevel?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(this@CheckIn.type.name)
            writeString(note)
            lat?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)
            lon?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)
            // createdAt travels as a Java-serialized object, and the reader casts it back to Date.
            writeSerializable(createdAt)
            altitude?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)
            thirdPartyAppId?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            _accuracy?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)
            // Stored as an int; the reader treats any value above zero as true.
            writeInt(if(isLegStart) 1 else 0)
        }
    }

    /**
     * Every field takes part, so two check-ins at the same coordinates but with different
     * createdAt values are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckIn) return false

        if (id != other.id) return false
        if (address != other.address) return false
        if (batteryLevel != other.batteryLevel) return false
        if (type != other.type) return false
        if (note != other.note) return false
        if (lat != other.lat) return false
        if (lon != other.lon) return false
        if (createdAt != other.createdAt) return false
        if (altitude != other.altitude) return false
        if (thirdPartyAppId != other.thirdPartyAppId) return false
        if (_accuracy != other._accuracy) return false
        if (isLegStart != other.isLegStart) return false

        return true
    }

    /**
     * Fields are combined with the multiply-by-31 scheme in the same order as equals, and a null
     * field contributes 0.
     */
    override fun hashCode(): Int {
        var result = id?.value?.hashCode() ?: 0
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (batteryLevel?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + (note?.hashCode() ?: 0)
        result = 31 * result + (lat?.hashCode() ?: 0)
        result = 31 * result + (lon?.hashCode() ?: 0)
        result = 31 * result + (createdAt.hashCode())
        result = 31 * result + (altitude?.hashCode() ?: 0)
        result = 31 * result + (thirdPartyAppId?.hashCode() ?: 0)
        result = 31 * result + (_accuracy?.hashCode() ?: 0)
        result = 31 * result + isLegStart.hashCode()

        return result
    }

    override fun toString(): String {
        return "CheckIn(id=$id, address=$address, batteryLevel=$batteryLevel, type=$type, note=$note, " +
            "lat=$lat, lon=$lon, createdAt=$createdAt, altitude=$altitude, thirdPartyAppId=$thirdPartyAppId, " +
            "_accuracy=$_accuracy, isLegStart=$isLegStart)"
    }
}
