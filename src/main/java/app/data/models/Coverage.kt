package app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How reliable the phone's signal is expected to be during an activity (Activity2.coverage), as
 * the server names it.
 */
@Serializable
enum class Coverage {
    @SerialName("reliable")
    RELIABLE,

    @SerialName("unreliable")
    UNRELIABLE,

    @SerialName("unknown")
    UNKNOWN;
}
