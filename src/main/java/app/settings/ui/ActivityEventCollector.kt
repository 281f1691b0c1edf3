package app.settings.ui

import com.belvitra.settings.PhoneMotionSettingsActivity
import coroutines.CoroutineScope

/** Collects the view model's events while the activity's lifecycle allows it. */
class ActivityEventCollector(val activity: PhoneMotionSettingsActivity) {
    /**
     * Suspends until the event flow completes or the calling coroutine is cancelled. Each event
     * goes to ActivityEventHandler kind 0.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        androidx.lifecycle.Y_2.f(activity.viewModel.eventChannel.events, activity.lifecycle)
            .collect(ActivityEventHandler(activity, 0))
    }
}
