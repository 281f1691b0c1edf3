/*
 * Reacts to network callbacks according to callbackType. Type 0 logs capability changes and losses
 * and has the A3.j_2 tracker recompute from its field g. Type 1 forwards available and lost events
 * to Ta.z_2.b with true or false. Type 2 rewrites a list stored on x4.i_2 under property
 * x4.j_2.n[0]. Any other combination only calls the base NetworkCallback.
 */
package app.constraints

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

class NetworkCallbackAdapter(
    @JvmField val owner: Any?,
    @JvmField val callbackType: Int,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        when (callbackType) {
            1 -> Ta.z_2.b(owner as Ta.z_2, network, true)
            2 -> {
                super.onAvailable(network)
                val networks = owner as x4.i_2
                val properties = x4.j_2.n
                networks.d(null, Mb.f_2.M(networks.c(null, properties[0]) as List<*>, network), properties[0])
            }
            else -> super.onAvailable(network)
        }
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        when (callbackType) {
            0 -> {
                t3.s_2.d().a(A3.k.a, "Network capabilities changed: $capabilities")
                val tracker = owner as A3.j_2
                tracker.h(A3.k.a(tracker.g))
            }
            2 -> {
                super.onCapabilitiesChanged(network, capabilities)
                // A network with NET_CAPABILITY_INTERNET goes through Mb.f_2.M, as in onAvailable,
                // and one without it goes through Mb.f_2.K, as in onLost. Either result is written
                // back under the same property.
                val hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                val networks = owner as x4.i_2
                val updated = when (hasInternet) {
                    true -> Mb.f_2.M(networks.c(null, x4.j_2.n[0]) as List<*>, network)
                    false -> Mb.f_2.K(networks.c(null, x4.j_2.n[0]) as List<*>, network)
                }
                networks.d(null, updated, x4.j_2.n[0])
            }
            else -> super.onCapabilitiesChanged(network, capabilities)
        }
    }

    override fun onLost(network: Network) {
        when (callbackType) {
            0 -> {
                t3.s_2.d().a(A3.k.a, "Network connection lost")
                val tracker = owner as A3.j_2
                tracker.h(A3.k.a(tracker.g))
            }
            1 -> Ta.z_2.b(owner as Ta.z_2, network, false)
            else -> {
                // Every callbackType other than 0 and 1 reaches this branch, not only 2.
                super.onLost(network)
                val networks = owner as x4.i_2
                val properties = x4.j_2.n
                networks.d(null, Mb.f_2.K(networks.c(null, properties[0]) as List<*>, network), properties[0])
            }
        }
    }
}
