/*
 * Reads the start-location loader and writes a fresh ActionWithRecord into the end-location state
 * only when it has loaded a location that reports itself accurate. Unloaded, null or inaccurate
 * locations leave that state unchanged.
 */
package app.calnolin.ui

import app.data.models.Location2
import app.state.ActionWithRecord
import app.state.SaveAction
import app.state.GhsStatusLoaded as StatusLoaded
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.setValue

class StartLocationCollector(
    private val startLocation: MutableState<*>,
    private val endLocation: MutableState<SaveAction>,
) {
    fun collect() {
        val state = StartDependencies.readStartLocationLoader(startLocation)
        if (state is StatusLoaded && (state.value as Location2?)?.isAccurate() == true) {
            endLocation.setValue(null, StartDependencies.loaderProperties[2], ActionWithRecord(Unit))
        }
    }
}
