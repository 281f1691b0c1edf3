package app.calnolin.ui

import app.data.models.Location2
import app.state.ActionWithRecord
import app.state.StatusLoaded
import io.sentry.android.core.internal.util.c_2

class StartLocationCollector(
    private val startLocation: c_2,
    private val endLocation: c_2,
) {
    fun collect() {
        val state = StartDependencies.getStartLocation(startLocation)
        // Only a loaded, accurate start location triggers the call; loading, error or inaccurate
        // states are ignored.
        if (state is StatusLoaded && (state.value as Location2).isAccurate()) {
            endLocation.r(null, ActionWithRecord(Unit), StartDependencies.delegatedProperties[2])
        }
    }
}
