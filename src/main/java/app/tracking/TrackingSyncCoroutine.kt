package app.tracking

import app.notifications.NotificationsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import com.belvitra.tracking.TrackingService

// Collects the binder's data source for as long as the launched job runs
class TrackingSyncCoroutine(private val service: TrackingService) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val binder = service.binder.value as TrackingBinder
        // The first access builds the data source through TrackingProvider kind 14. Any value that
        // is not a StateFlow throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        val dataSource = binder.dataSourceLazy.value as StateFlow<NotificationsState>

        dataSource.collect { service.updateActivityNotification(it) }
    }
}
