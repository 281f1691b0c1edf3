/*
 * Watches network availability for the tracking service and passes each change between connected
 * and disconnected to ConnectivityChangeHandler.
 */
package app.tracking

import android.net.Network
import app.android.NetworkFlow
import kotlinx.coroutines.flow.map
import com.belvitra.tracking.TrackingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

public class TrackingFlowCollector(private val service: TrackingService
) : suspend (CoroutineScope) -> Unit {
 public override suspend fun invoke(p1: CoroutineScope) {
  // NetworkFlow collects into the callbackFlow's producer scope, and each emitted list holds the
  // currently available networks.
  val networkFlow = callbackFlow<List<Network>> { NetworkFlow(service).collect(this) }
  // An empty list means the connection is lost. collectLatest cancels a handler that is still
  // running, including its delay, when the state flips.
  networkFlow.map { it.isEmpty() }.distinctUntilChanged().collectLatest(ConnectivityChangeHandler(service))
 }
}
