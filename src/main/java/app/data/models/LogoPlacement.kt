package app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where a theme puts the app logo; DEFAULT is written under its own name, the others as
 * "minor" and "major".
 */
@Serializable
enum class LogoPlacement {
    DEFAULT,

    @SerialName("minor")
    MINOR,

    @SerialName("major")
    MAJOR
}
