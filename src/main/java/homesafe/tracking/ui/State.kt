package homesafe.tracking.ui

import app.data.models.Activity2

/**
 * @property currentActivity the currently detected activity
 */
data class State(
  val currentActivity: Activity2?,
  val totalMeters: Int?,
  val averageAccuracy: Double?,
  val isPanicButtonEnabled: Boolean
)
