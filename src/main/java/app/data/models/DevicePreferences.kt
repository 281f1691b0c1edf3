/*
 * Holds the optional shared mobile device setting, null by default.
 */
package app.data.models

import kotlinx.serialization.Serializable

@Serializable
internal data class DevicePreferences(
    val sharedMobileDevice: SharedMobileDevice? = null
) {

    internal companion object
}
