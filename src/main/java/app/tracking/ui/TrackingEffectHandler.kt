/*
 * Handles tracking-screen effects through two instances, chosen by id, that share the view-model
 * and busy states. Id 0 ignores its argument, attaches a CameraCleanupConsumer to the activity's
 * new-intent listeners and returns a DisposeAction built with that listener. Any other id casts
 * the argument to RenrerixEffect, updates the TrackingState where the effect calls for it, and
 * sends the matching messenger message.
 */
package app.tracking.ui

import androidx.compose.runtime.MutableState
import app.android.sendRenrerixMessage
import app.data.models.SharingMode
import app.motion.RenrerixEffect
import app.tracking.TrackingAction
import app.tracking.TrackingState
import app.ui.effects.DisposeAction
import arrow.core.raise.nullable
import com.belvitra.features.tracking.TrackingActivity
import kotlin.time.Duration.Companion.minutes

// Id 0 registers a new-intent listener for as long as the effect lives; any other id handles a messenger effect
// and clears the busy flag afterwards.
internal class TrackingEffectHandler(
    private val activity: TrackingActivity,
    private val viewModelState: MutableState<Any?>,
    private val busyState: MutableState<Boolean>,
    private val intentFlag: Int,
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any = when(intentFlag) {
        0 -> {
            val listener = CameraCleanupConsumer(2, viewModelState, busyState)
            activity.addOnNewIntentListener(listener)
            DisposeAction(23, activity, listener)
        }
        else -> {
            when (p1 as RenrerixEffect) {
                RenrerixEffect.Idle -> { /* no-op */ }
                RenrerixEffect.Extend -> {
                    (viewModelState.value as TrackingState).perform(TrackingAction.SetTarget(60.minutes))
                    activity.sendRenrerixMessage("#extend", false)
                }
                RenrerixEffect.Help -> {
                    (viewModelState.value as TrackingState).perform(TrackingAction.Help)
                    activity.sendRenrerixMessage("#help", true)
                }
                RenrerixEffect.HomeSafe -> {
                    (viewModelState.value as TrackingState).perform(TrackingAction.HomeSafe)
                    activity.sendRenrerixMessage("#homesafe", true)
                }
                RenrerixEffect.Ok -> {
                    // Only a manual countdown with a known interval yields a new target.
                    val startTime = nullable {
                        val currentActivity = ensureNotNull((viewModelState.value as TrackingState).currentActivity)
                        ensure(currentActivity.countdownType == SharingMode.MANUAL)
                        val interval = ensureNotNull(currentActivity.getManualInterval())
                        // Example: a 30-minute manual interval with 12 minutes remaining gives a
                        // target of 18 minutes. A missing activity, a countdown that isn't manual
                        // or a null interval makes the block null, and the state is left
                        // unchanged.
                        interval - currentActivity.timeRemaining
                    }
                    if (startTime != null) {
                        (viewModelState.value as TrackingState).perform(TrackingAction.SetTarget(startTime))
                    }
                    activity.sendRenrerixMessage("#ok", true)
                }
                RenrerixEffect.TimeCheck -> activity.sendRenrerixMessage("#timecheck", false)
            }
            // This line runs after every effect, Idle included, so the busy flag is cleared even
            // when no message is sent.
            busyState.value = false
        }
    }
}
