package app.derived

import androidx.compose.runtime.State
import app.models.NotificationInfo
import app.notifications.NotificationsPresenter

/** What keeps the tracking notifications from the user (kind 12), null when nothing does. */
class PresenterSelector(
    @Suppress("UNUSED_PARAMETER") presenter: NotificationsPresenter,
    private val permission: State<Any?>,
    private val channels: State<Any?>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val granted = permission.value as Boolean
        val enabled = channels.value as Boolean
        return if (granted && enabled) null else NotificationInfo(granted, enabled)
    }
}
