package app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kind of a check-in action, as the server names it.
 */
@Serializable
enum class CheckInActionType {
    @SerialName("note")
    NOTE,

    @SerialName("ok")
    OK,

    @SerialName("waypoint")
    WAYPOINT,

    @SerialName("custom_1")
    CUSTOM_1,

    @SerialName("custom_2")
    CUSTOM_2,

    @SerialName("custom_3")
    CUSTOM_3,

    @SerialName("barcode")
    BARCODE,

    @SerialName("photo")
    PHOTO,

    @SerialName("flight")
    FLIGHT
}
