package app.state

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import app.data.models.Location2
import com.belvitra.tracking.TrackingService
import kotlin.time.Duration

/**
 * The tracking service's location updates ([kind] 11, SettingsEvent): while the effect lasts, the
 * device's GPS fixes come at the tracking frequency and the latest goes into [update]. Without the
 * fine location permission none are asked for.
 */
class ServiceCallback(
    private val service: TrackingService,
    private val frequency: State<Any?>,
    private val update: State<Any?>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    @SuppressLint("MissingPermission")
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val manager = service.getSystemService(LocationManager::class.java)!!
        val listener = LocationListener { location ->
            (update as MutableState<Any?>).value = Location2(location.latitude, location.longitude, location.time, location.accuracy, location.altitude)
        }
        val granted = ContextCompat.checkSelfPermission(service, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (granted) {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, (frequency.value as Duration).inWholeMilliseconds, 0f, listener, Looper.getMainLooper())
        }
        return scope.onDispose { if (granted) manager.removeUpdates(listener) }
    }
}
