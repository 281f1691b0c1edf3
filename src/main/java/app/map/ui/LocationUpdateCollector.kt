package app.map.ui

import I9.h_2
import ec.J_2
import ec.V_2

class LocationUpdateCollector(
  private val viewModel: LocationSession,
  private val locationSource: h_2
) : suspend (J_2) -> Unit {

  override suspend fun invoke(scope: J_2) {
    V_2.b(256L)
    // Store the current camera target as (latitude, longitude)
    val target = locationSource.d().target
    // Overwrites location on every run, latitude first and longitude second, the order
    // CameraPointUpdater reads back.
    viewModel.location = Pair(target.latitude, target.longitude)
  }
}
