package app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which location provider tracks the user: the fused one or the GPS one.
 */
@Serializable
enum class LocationProvider {
    @SerialName("fused_provider")
    FUSED,

    @SerialName("gps_provider")
    GPS
}
