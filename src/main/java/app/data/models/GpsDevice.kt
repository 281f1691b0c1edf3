/*
 * Serializable, mutable description of a GPS device with four nullable fields, compared by value:
 * equals matches only another GpsDevice with all four fields equal, and hashCode mixes the same
 * fields so equal devices hash alike.
 */
package app.data.models

import kotlinx.serialization.Serializable

@Serializable
public class GpsDevice {
    public var deviceID: Int? = null

    public var name: String? = null

    public var brand: String? = null

    public var model: String? = null

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GpsDevice) {
            return false
        }
        if (deviceID != other.deviceID) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (brand != other.brand) {
            return false
        }
        if (model != other.model) {
            return false
        }
        return true
    }

    /**
     * Each field's hash, 0 for null, is folded in with multiplier 31; e.g. deviceID 1 with the
     * rest null gives 31, then 961, then 29791.
     */
    public override fun hashCode(): Int {
        var result = deviceID?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + (model?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String =
        "GPSDevice(deviceID=$deviceID, name=$name, brand=$brand, model=$model)"
}
