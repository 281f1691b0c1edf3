package app.components

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import app.activity2.ActivityLoader
import app.activity2.ActivitySync
import com.belvitra.tracking.TrackingService

/**
 * The tracking service's coordinator (TrackingProvider kind 13), observing the service's lifecycle
 * with what it runs on the tracked activity: the check-in sync and the finish-time extension.
 */
class TrackingCoordinator(
    val service: TrackingService,
    val scope: LifecycleCoroutineScope,
    val checkInUseCase: ActivitySync,
    val setFinishTimeUseCase: ActivityLoader,
) : DefaultLifecycleObserver
