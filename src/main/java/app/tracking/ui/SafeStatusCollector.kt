package app.tracking.ui

import com.belvitra.features.tracking.HomeSafeActivity

// Collects the view model's alert flow into the activity; never returns.
internal class SafeStatusCollector(
    private val activity: HomeSafeActivity,
) {
    /**
     * Ends only when the calling coroutine is cancelled, as happens when the activity drops below
     * STARTED.
     */
    suspend fun collect(): Nothing = (activity.viewModel).alertDispatcher.events.collect(
        activity::onEvent,
    )
}
