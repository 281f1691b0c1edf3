/*
 * Suspend action that starts tracking from the tab activity through TrackingLauncher and does not
 * use its coroutine scope.
 */
package app.tab

import app.coroutines.CoroutineScope
import app.trackingstart.TrackingLauncher
import com.belvitra.features.tab.TabActivity

class TrackingStartAction(
    val activity: TabActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TrackingLauncher.launch(14, activity, true)
    }
}
