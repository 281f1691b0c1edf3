package app.data.models

import kotlinx.serialization.Serializable

/** The Bluetooth panic button the user paired, and what it does. */
@Serializable
data class PanicButtonSettings(
    val autoConnectEnabled: Boolean = false,
    val name: String? = null,
    val address: String? = null,
    val connectionAlertsEnabled: Boolean = true,
    val motionMonitoringEnabled: Boolean = false,
    val motionPanicSeconds: Int = 60,
    val motionWarningSeconds: Int = 20,
)
