package app.notifications

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.CurrentTaskRepository
import app.UserPreferencesRepository
import app.auth.GhsPreferences
import app.data.models.Activity2
import app.data.models.ActivityState
import app.models.NotificationInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Date
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.PropertyReference0Impl
import kotlin.reflect.KProperty
import kotlin.time.Duration

/**
 * What the tracking service's notifications presenter (SettingsEvent, index 2) reads: the tracked
 * activity, the user's preferences (whether alerts are muted), whether the app may post
 * notifications and the tracking channel is on, and the stored sign-in.
 */
class NotificationsPresenter @Inject constructor(
    @ApplicationContext context: Context,
    val activityStore: CurrentTaskRepository,
    val modeStore: UserPreferencesRepository,
    ghsPreferences: GhsPreferences,
) {
    val permissionsRepository = Flag(
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    )
    val channelsRepository = Flag(
        NotificationManagerCompat.from(context).run {
            areNotificationsEnabled() && getNotificationChannel("channel.tracking.v1")?.importance != NotificationManagerCompat.IMPORTANCE_NONE
        }
    )
    val preferencesStore = ghsPreferences

    /** A flag read once, when the presenter is made. */
    class Flag(value: Boolean) {
        val state: StateFlow<Boolean> = MutableStateFlow(value)
    }

    companion object {
        /** The sign-in token, read as a delegated property of the presenter's state. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(
            PropertyReference0Impl(NotificationsPresenter::class.java, "token", "<v#0>", 0)
        )
    }
}

/**
 * The tracking notification's state: the activity's status, when it is due, a reminder countdown,
 * whether it is overdue, whether alerts are muted, whether an alert of it is pending, whether it
 * counts down, what keeps notifications from the user, whether the user is signed in, and what
 * sets the countdown.
 */
data class NotificationsState(
    val status: ActivityState?,
    val dueDate: Date?,
    val countdown: Duration?,
    val isOverdue: Boolean,
    val isMuted: Boolean,
    val isPending: Boolean,
    val isCountdown: Boolean,
    val info: NotificationInfo?,
    val isAuthenticated: Boolean,
    val onCountdownChange: (Duration?) -> Unit,
)

/** Marks the activity overdue once its due time has passed. */
class OverdueEffect(
    private val activityState: State<Any?>,
    private val overdue: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val activity = activityState.value as Activity2? ?: return
        val finish = activity.finishTime ?: return
        delay(finish.time - System.currentTimeMillis())
        overdue.value = true
    }
}
