/*
 * Stops the tracking service once the current task is no longer active. Task state is reduced to a
 * boolean, where a null state counts as inactive. Repeated values are dropped, so stopSelf runs on
 * each change to inactive and also on a first emission that is already inactive.
 */
package app.tracking

import kotlinx.coroutines.flow.map
import com.belvitra.tracking.TrackingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.distinctUntilChanged

public class CountingFlowCollector(private val service: TrackingService
) : suspend (CoroutineScope) -> Unit {
 public override suspend fun invoke(p1: CoroutineScope) {
  val distinctFlow = service.currentTaskRepository.getState().map { it?.isActive == true }.distinctUntilChanged()
  distinctFlow.collectIndexed { _, active -> if (!active) service.stopSelf() }
 }
}
