package app.settings.ui

import app.activity.SessionStore
import app.data.models.PhoneMotionSettings
import app.flow2.SuspendableStep
import javax.inject.Inject

/**
 * The warning settings' events, each stored in the user's preferences: the GPS accuracy warning
 * on or off and its distance, the lost coverage warning on or off and its minutes. (The warnings
 * screen's branch of the R8-merged app.ctrl.TaggedWrapper, with the updates of
 * app.actions.EffectHandler kinds 7 to 10.)
 */
class WarningsHandler(private val repository: SessionStore) : SuspendableStep {
    override suspend fun handle(event: Any): Any? {
        repository.runWith { preferences ->
            when (event) {
                is OnSetGpsAccuracyWarningEnabled -> preferences.copy(gpsAccuracyWarningEnabled = event.enabled)
                is OnSetGpsAccuracyWarningMeters -> preferences.copy(gpsAccuracyWarningMeters = event.meters)
                is OnSetLostCoverageWarningEnabled -> preferences.copy(lostCoverageWarningEnabled = event.enabled)
                is OnSetLostCoverageWarningMinutes -> preferences.copy(lostCoverageWarningMinutes = event.minutes)
                else -> throw NoWhenBranchMatchedException()
            }
        }
        return null
    }
}

/** What the phone motion screen asks: detection on or off, auto enable on or off, the panic and warning times. */
interface PhoneMotionEvent {
    data class Toggle(val enabled: Boolean) : PhoneMotionEvent

    data class AutoEnable(val enabled: Boolean) : PhoneMotionEvent

    data class Panic(val seconds: Int) : PhoneMotionEvent

    /** The warning time in minutes, as the screen shows it; it is stored in seconds. */
    data class Warning(val minutes: Int) : PhoneMotionEvent
}

/**
 * The phone motion events, each stored in the user's preferences. (The phone motion screen's
 * branch of the R8-merged app.core.ComponentHolder, with the updates of DurationUpdater.)
 */
class PhoneMotionHandler @Inject constructor(private val repository: SessionStore) : SuspendableStep {
    override suspend fun handle(event: Any): Any? {
        if (event !is PhoneMotionEvent) return null
        repository.runWith { preferences ->
            val motion = preferences.phoneMotion
            preferences.copy(
                phoneMotion = when (event) {
                    is PhoneMotionEvent.Toggle -> PhoneMotionSettings(motion.panicSeconds, motion.warningSeconds, motion.autoEnable, event.enabled)
                    is PhoneMotionEvent.AutoEnable -> PhoneMotionSettings(motion.panicSeconds, motion.warningSeconds, event.enabled, motion.enabled)
                    is PhoneMotionEvent.Panic -> PhoneMotionSettings(event.seconds, motion.warningSeconds, motion.autoEnable, motion.enabled)
                    is PhoneMotionEvent.Warning -> PhoneMotionSettings(motion.panicSeconds, event.minutes * 60, motion.autoEnable, motion.enabled)
                    else -> throw NoWhenBranchMatchedException()
                }
            )
        }
        return null
    }
}

/**
 * A warning slider let go: sends its value, the GPS accuracy warning's distance in metres
 * ([kind] 0) or the lost coverage warning's minutes (any other kind).
 */
class FloatCallbackWrapper(
    private val publish: (Any?) -> Unit,
    private val sliderState: androidx.compose.runtime.MutableFloatState,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val value = sliderState.floatValue.toInt()
        publish(if (kind == 0) OnSetGpsAccuracyWarningMeters(value) else OnSetLostCoverageWarningMinutes(value))
    }
}
