package app.android

import android.content.Context
import android.net.Network
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.NetworkRequest
import app.constraints.NetworkCallbackAdapter
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class NetworkFlow(
  private val context: Context
) {

  suspend fun collect(scope: ProducerScope<List<Network>>) {
    // A network matches if it has internet capability and uses either Wi-Fi or cellular transport.
    val networkRequest =
      NetworkRequest.Builder()
        .addCapability(NET_CAPABILITY_INTERNET)
        .addTransportType(TRANSPORT_WIFI)
        .addTransportType(TRANSPORT_CELLULAR)
        .build()
    // The initial empty list is never sent. Only assignments made through the callback reach
    // scope.
    val networksWithInternet = NetworkListProperty(emptyList(), scope)
    val networkCallback = NetworkCallbackAdapter(networksWithInternet, 2)
    context
      .getConnectivityManager()
      .registerNetworkCallback(networkRequest, networkCallback)
    // Unregisters when the channel closes. A callback left registered would keep sending into a
    // closed channel.
    scope.awaitClose {
      context.getConnectivityManager().unregisterNetworkCallback(networkCallback)
    }
  }
}
