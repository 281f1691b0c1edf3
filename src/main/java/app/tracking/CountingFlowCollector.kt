package app.tracking

import app.activity.BaseRequestHandler
import app.data.flow.MappedStateFlow
import app.flow.NextIndex
import com.belvitra.tracking.TrackingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.distinctUntilChanged

public class CountingFlowCollector(private val service: TrackingService
) : suspend (CoroutineScope) -> Unit {
 public override suspend fun invoke(p1: CoroutineScope) {
  // Throws ClassCastException unless currentTaskRepository is a BaseRequestHandler; repeated
  // values are dropped.
  val distinctFlow = MappedStateFlow((service.currentTaskRepository as BaseRequestHandler).state(), 5).distinctUntilChanged()
  val nextIndex = NextIndex(service, 4)
  // NextIndex receives each distinct value with its index, counting from 0.
  distinctFlow.collectIndexed(nextIndex)
 }
}
