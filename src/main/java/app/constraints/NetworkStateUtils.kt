/*
 * Builds a ConstraintValue snapshot of the active network for constraint tracking. Connection and
 * roaming come from activeNetworkInfo, and validation comes from the network's capabilities.
 */
package app.constraints

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.logging.Logger2
import app.network.ActiveNetworkCompat
import app.network.NetworkCapabilitiesCompat
import app.work.constraints.ConstraintValue

internal object NetworkStateUtils {
    val TAG = Logger2.tagWithPrefix("NetworkStateTracker")

    /**
     * @return the connectivity, validation, metering and roaming state of the active network.
     */
    fun ConnectivityManager.getActiveNetworkState(): ConstraintValue {
        val activeNetwork = activeNetworkInfo

        val isConnected = activeNetwork != null && activeNetwork.isConnected

        // Validation stays false when no capabilities are available, or when reading them throws a
        // SecurityException, which is logged under TAG rather than propagated.
        var isValidated = false
        try {
            val activeNetwork1 =
                NetworkCapabilitiesCompat.getNetworkCapabilities(this, ActiveNetworkCompat.getActiveNetwork(this))
            isValidated =
                activeNetwork1 != null &&
                    NetworkCapabilitiesCompat.hasCapability(activeNetwork1, NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        } catch (securityException: SecurityException) {
            Logger2.get().error(
                TAG,
                "Unable to validate active network",
                securityException,
            )
        }

        val isMetered = isActiveNetworkMetered
        // With no active network, isConnected and isNotRoaming are both false, while isMetered
        // still comes from isActiveNetworkMetered.
        val isNotRoaming =
            activeNetwork != null && !activeNetwork.isRoaming
        return ConstraintValue(
            isConnected,
            isValidated,
            isMetered,
            isNotRoaming,
        )
    }
}
