package app.tracking.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.belvitra.features.tracking.HomeSafeActivity

// Restarts the alert collection whenever the activity reaches the given lifecycle state.
internal class LifecycleStatusObserver(
    private val activity: HomeSafeActivity,
) {
    /**
     * Suspends until the activity is destroyed; each stop cancels the launched collector, and each
     * start launches a new one.
     */
    suspend fun observe() = activity.repeatOnLifecycle(Lifecycle.State.STARTED) { LaunchStatusCollector(this, activity).launch() }
}
