package app.tracking

import app.session.SuspendingDispatcher
import app.flow.SuspendTransform
import com.belvitra.tracking.TrackingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

public class CollectAlertsFlow(private val flow: StateFlow<*>, private val service: TrackingService
) : suspend (CoroutineScope) -> Unit {
 public override suspend fun invoke(p1: CoroutineScope) { 
  // Collecting a StateFlow never completes, so this suspends until the coroutine is cancelled.
  flow.collect(SuspendTransform(SuspendingDispatcher(6, service, p1), 14))
 }
}
