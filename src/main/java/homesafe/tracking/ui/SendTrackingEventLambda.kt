/*
 * Hands a TrackingEvent to the view model's alertDispatcher through emit, from a coroutine.
 */
package homesafe.tracking.ui

import com.belvitra.tracking.safe.HomeSafeViewModel

internal suspend fun HomeSafeViewModel.sendTrackingEvent(event: TrackingEvent) {
  alertDispatcher.emit(event)
}
