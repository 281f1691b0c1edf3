/*
 * Publishes the current list of internet-capable Wi-Fi or cellular networks to a producer scope. A
 * local variable delegated to NetworkListProperty sends every list assigned to it on the channel,
 * and ConnectivityManager callbacks reassign it as networks appear, change capabilities or are
 * lost. The callback stays registered until the scope closes.
 */
package app.android

import android.content.Context
import android.net.Network
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.NetworkRequest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class NetworkFlow(
  private val context: Context
) {

  suspend fun collect(scope: ProducerScope<List<Network>>) {
    // The two transport types are alternatives: a network on either one that has internet
    // capability matches.
    val networkRequest =
      NetworkRequest.Builder()
        .addCapability(NET_CAPABILITY_INTERNET)
        .addTransportType(TRANSPORT_WIFI)
        .addTransportType(TRANSPORT_CELLULAR)
        .build()
    // Each assignment sends, even one that leaves the list unchanged, while the initial empty list
    // is never sent itself.
    var networksWithInternet by NetworkListProperty(emptyList(), scope)
    // A network joins the list when it comes or gains internet, and leaves it when it goes or
    // loses internet.
    val networkCallback = object : ConnectivityManager.NetworkCallback() {
      override fun onAvailable(network: Network) {
        // distinct keeps a network from appearing twice when onAvailable and onCapabilitiesChanged
        // both report it.
        networksWithInternet = (networksWithInternet + network).distinct()
      }

      override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        val hasInternet = capabilities.hasCapability(NET_CAPABILITY_INTERNET)
        // E.g. list [A]: capabilities for B with internet give [A, B]; B without internet removes
        // B again, and removing a network not in the list leaves it as it is.
        networksWithInternet = if (hasInternet) (networksWithInternet + network).distinct() else networksWithInternet - network
      }

      override fun onLost(network: Network) {
        networksWithInternet = networksWithInternet - network
      }
    }
    context
      .getSystemService(ConnectivityManager::class.java)!!
      .registerNetworkCallback(networkRequest, networkCallback)
    scope.awaitClose {
      context.getSystemService(ConnectivityManager::class.java)!!.unregisterNetworkCallback(networkCallback)
    }
  }
}
