package app.motion

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.UserPreferencesRepository
import app.data.models.Activity2
import app.data.models.PhoneMotionSettings
import app.data.models.UserPreferences
import composebridge.callComposable
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.math.abs
import kotlin.math.sqrt
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * What the phone-motion presenter (SettingsEvent, index 3) reads: the user's phone-motion settings
 * and a context for the motion sensor. It watches the phone while no activity is tracked.
 */
class MotionPresenter @Inject constructor(
    @ApplicationContext context: Context,
    preferences: UserPreferencesRepository,
    scope: CoroutineScope,
) {
    val settingsSource = Settings(preferences.state.map { it.phoneMotion }.stateIn(scope, SharingStarted.Eagerly, preferences.state.value.phoneMotion))
    val contextHolder = ContextHolder(context)

    class Settings(val state: StateFlow<PhoneMotionSettings>)

    class ContextHolder(val context: Context)
}

/** The phone-motion watch: whether it may run, whether an activity runs, its check, whether it watches, whether the sensor rests. */
data class MotionState(
    val available: Boolean,
    val isActive: Boolean,
    val check: MotionCheck,
    val monitoring: Boolean,
    val idle: Boolean,
    val onMonitoringChange: (Boolean) -> Unit,
)

/** Where the motion check stands: waiting for the phone to move, or the phone kept still for the check delay. */
sealed interface MotionCheck

data object MotionCheckPending : MotionCheck

data object MotionCheckStill : MotionCheck

/** Reads a presenter state (or, kinds 1 and 2, acts on it: motion seen, the sensor rests again). */
class StateReader(private val state: State<Any?>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> (state.value as PhoneMotionSettings).panicSeconds.seconds
        1, 2 -> (state as MutableState<Any?>).value = true
        6 -> (state.value as Activity2?)?.status
        7 -> (state.value as Activity2?)?.finishTime
        8 -> (state.value as Activity2?)?.isAlerted == true
        9 -> (state.value as UserPreferences).alertsMuted
        else -> (state.value as Activity2?)?.countdownType
    }
}

/** The sensor rests for [threshold], then watches. */
class MotionDelayEffect(
    private val threshold: State<Any?>,
    private val sensorIdle: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(threshold.value as Duration)
        sensorIdle.value = false
    }
}

/** While the sensor watches, a phone kept still for [checkDelay] ends the check. */
class MotionCheckEffect(
    @Suppress("UNUSED_PARAMETER") threshold: State<Any?>,
    private val checkDelay: State<Any?>,
    private val check: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(checkDelay.value as Duration)
        check.value = MotionCheckStill
    }
}

/** The accelerometer, listened to while in the composition: [onMotion] runs when the phone moves. */
object SensorWatcher {
    fun awaitMotion(manager: SensorManager, onMotion: () -> Unit, composer: Composer, changed: Int) = trackMotion(manager, onMotion, composer, changed)

    fun trackMotion(manager: SensorManager, onMotion: () -> Unit, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        callComposable(composer) {
            DisposableEffect(manager, onMotion) {
                val listener = object : SensorEventListener {
                    override fun onSensorChanged(event: SensorEvent) {
                        val (x, y, z) = event.values
                        if (abs(sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH) > 1f) onMotion()
                    }

                    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
                }
                manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let { manager.registerListener(listener, it, SensorManager.SENSOR_DELAY_NORMAL) }
                onDispose { manager.unregisterListener(listener) }
            }
        }
}
