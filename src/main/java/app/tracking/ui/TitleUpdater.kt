package app.tracking.ui

import androidx.compose.runtime.State
import com.belvitra.features.tracking.TrackingActivity

// Shows the current title state as the activity title.
class TitleUpdater(
    private val activity: TrackingActivity,
    private val titleState: State<String>,
): Function0<Unit> {
    /**
     * Reads the state once per call; later changes show only when invoked again.
     */
    override fun invoke() = activity.setTitle(titleState.value)
}
