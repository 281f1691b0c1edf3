/*
 * Bridges platform location callbacks into Compose state.
 */
package app.tracking

import android.location.Location
import androidx.compose.runtime.MutableState
import androidx.core.location.LocationListenerCompat
import app.android.toDeviceLocation
import app.data.models.Location2

/**
 * Writes each location update into the given state.
 */
public class LocationUpdateListener(public val locationState: MutableState<Location2?>) : LocationListenerCompat{
 public override fun onLocationChanged(location: Location): Unit = run{
  // Each update replaces the previous value, so only the latest converted location is kept, and
  // readers of the state see the change.
  locationState.value = location.toDeviceLocation()
 }
}
