/*
 * Drives NetworkFlow through the callback it registers on the shadow ConnectivityManager and
 * records each network list it emits. Collection starts undispatched on the Unconfined dispatcher.
 * The flow therefore registers its callback before the test looks it up, and each emission lands
 * in lists synchronously as the callback fires.
 */
package app.android

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class NetworkFlowTest {
    /** Tracking warns of a lost connection once no network is listed: a network that came, gained internet and went is listed no more. */
    @Test
    fun aNetworkThatGainsInternetAndGoesIsNoLongerListed() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val lists = mutableListOf<List<Network>>()
        val job = launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            callbackFlow<List<Network>> { NetworkFlow(app).collect(this) }.collect { lists += it }
        }
        // single() also asserts that collecting registered exactly one callback.
        val callback = shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.single()
        val network = ShadowNetwork.newInstance(1)
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }

        callback.onAvailable(network)
        callback.onCapabilitiesChanged(network, internet)
        callback.onLost(network)

        // Each callback yields one list. Becoming available and gaining capabilities each emit a
        // list holding the network, and the loss emits an empty list.
        assertEquals(listOf(listOf(network), listOf(network), emptyList<Network>()), lists)
        job.cancel()
    }
}
