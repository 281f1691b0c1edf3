package app.tracking.ui

import android.os.Bundle
import androidx.compose.runtime.MutableState
import com.belvitra.features.tracking.TrackingActivity

// Takes the "extend" extra only on a fresh start, not when the activity is restored from saved state.
class ExtendFlagUpdater(
    private val savedState: Bundle?,
    private val activity: TrackingActivity,
    private val extendState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // A restored activity gets false, so an extend request is not applied again after
        // recreation; a missing extra is false too.
        extendState.value = savedState == null && activity.intent.getBooleanExtra("extend", false)
    }
}
