package app.alarm

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.CurrentTaskRepository
import app.UserPreferencesRepository
import app.data.models.ActivityState
import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.time.Duration

/**
 * What the tracking service's alarm presenter (SettingsEvent, index 0) reads: whether the user
 * lets alarms sound (the preferences' alerts-muted switch) and the activity being tracked, whose
 * reminder threshold is the alarm's interval.
 */
class AlarmPresenter @Inject constructor(
    val accountStore: UserPreferencesRepository,
    val activityStore: CurrentTaskRepository,
)

/**
 * The alarm as the presenter gives it: on or off, the snooze the user chose (null for none), the
 * interval it rings at before the activity is due, and what dismisses or snoozes it.
 */
data class AlarmState(
    val isEnabled: Boolean,
    val snooze: Duration?,
    val interval: Duration,
    val dismiss: () -> Unit,
    val onSnooze: (Duration) -> Unit,
)

/** Keeps the user's alarm switch: the preferences' alerts are muted while the alarm is off. */
class AlarmEnabledEffect(
    private val presenter: AlarmPresenter,
    private val alarmEnabled: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val enabled = alarmEnabled.value as Boolean
        presenter.accountStore.update { if (it.alertsMuted == !enabled) it else it.copy(alertsMuted = !enabled) }
    }
}

/** Once the activity is in an alert (panic, overdue, no movement), the reminder alarm goes off. */
class AlarmStatusEffect(
    private val status: State<Any?>,
    private val alarmEnabled: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (status.value as ActivityState?) {
            ActivityState.PANIC, ActivityState.ALERTED, ActivityState.NO_MOVEMENT -> alarmEnabled.value = false
            else -> Unit
        }
    }
}
