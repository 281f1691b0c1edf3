package app.tracking.ui

import com.belvitra.features.tracking.HomeSafeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Starts collecting the alert flow in the given scope.
internal class LaunchStatusCollector(
    private val scope: CoroutineScope,
    private val activity: HomeSafeActivity
) {
    /**
     * Returns at once; the job is a child of scope and is cancelled with it.
     */
    fun launch() { scope.launch { SafeStatusCollector(activity).collect() } }
}
