package app.tracking

import app.android.NetworkFlow
import com.belvitra.tracking.TrackingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

public class TrackingFlowCollector(private val service: TrackingService
) : suspend (CoroutineScope) -> Unit {
 public override suspend fun invoke(p1: CoroutineScope) {
  val networkFlow = callbackFlow(NetworkFlow(service, null))
  // distinctUntilChanged drops repeated states; collectLatest cancels a handler still waiting when
  // a new state arrives.
  MappedFlow(networkFlow, 0).distinctUntilChanged().collectLatest(ConnectivityChangeHandler(service))
 }
}
