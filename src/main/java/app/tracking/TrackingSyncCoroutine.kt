package app.tracking

import app.coroutines.LaunchScope
import app.flow.DerivedState
import app.settings.ui.EventCollector
import com.belvitra.tracking.TrackingService

// Collects the binder's data source for as long as the launched job runs
class TrackingSyncCoroutine(private val service: TrackingService) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        val binder = service.binder
        // The first access builds the data source through TrackingProvider kind 14. Any value that
        // is not a DerivedState throws ClassCastException.
        val dataSource = binder.dataSourceLazy.value as DerivedState

        dataSource.collect(EventCollector(service, 2))
    }
}
