/*
 * Serves as the binder that the tracking service hands out. It holds the service's state flows and
 * lazily built data sources, and as a lifecycle observer it records when the app moves to the
 * background so callers can ask whether a session has expired.
 */
package app.tracking

import android.os.Binder
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.flow.StateFlowFactory
import app.alarm.AlarmState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Dispatchers
import com.belvitra.tracking.TrackingService
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import timber.log.Timber

class TrackingBinder(
    service: TrackingService
) : Binder(), DefaultLifecycleObserver {

    val currentActivityFlow: StateFlow<TrackingState>
    val statusFlow: StateFlow<AlarmState>
    val dataSourceLazy: Lazy<Any?>
    val tickerLazy: Lazy<Any?>
    val actionLazy: Lazy<Any?>
    val checkInLazy: Lazy<Any?>
    var lastBackgroundTime: Long? = null

    init {
        val coroutineScope = service.lifecycleScope
        val context = Dispatchers.Default

        @Suppress("UNCHECKED_CAST")
        currentActivityFlow = StateFlowFactory.create(coroutineScope, context, SettingsEvent(service, 4)) as StateFlow<TrackingState>
        @Suppress("UNCHECKED_CAST")
        statusFlow = StateFlowFactory.create(service.lifecycleScope, Dispatchers.Default, SettingsEvent(service, 0)) as StateFlow<AlarmState>

        // Each lazy runs its TrackingProvider kind on first access only: kinds 14, 15 and 16 build
        // state flows from SettingsEvent kinds 2, 3 and 1, and kind 17 falls to the provider's
        // default, which uses SettingsEvent kind 5.
        dataSourceLazy = lazy(TrackingProvider(service, 14))
        tickerLazy = lazy(TrackingProvider(service, 15))
        actionLazy = lazy(TrackingProvider(service, 16))
        checkInLazy = lazy(TrackingProvider(service, 17))
    }

    // True when the app went to the background more than 30 seconds ago
    fun isSessionExpired(): Boolean {
        val lastBg = lastBackgroundTime
        // Null means no pause was recorded, which gives false. With a pause at 1,000,000 ms and
        // now at 1,031,000 ms, the 31,000 ms gap exceeds 30,000 and gives true, while a gap of
        // exactly 30,000 gives false.
        return lastBg?.let {
            val diff = System.currentTimeMillis() - it
            val backgroundThreshold = 30.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
            diff > backgroundThreshold
        } ?: false
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        val currentTime = System.currentTimeMillis()
        Timber.d("To background at: $currentTime")
        lastBackgroundTime = currentTime
    }
}
