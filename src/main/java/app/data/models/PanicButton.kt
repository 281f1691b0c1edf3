package app.data.models

import kotlinx.serialization.Serializable

/**
 * Representation of the panic button settings.
 */
@Serializable
data class PanicButton(
    val autoConnectEnabled: Boolean = false,
    val name: String? = null,
    val address: String? = null,
    val connectionAlertsEnabled: Boolean = true,
    val motionMonitoringEnabled: Boolean = false,
    val motionPanicSeconds: Int = 60,
    val motionWarningSeconds: Int = 20,
)
