// Stand-in (not the project's code) for the decompiled name of androidx.core's
// NotificationManagerCompat.from (app.notifications.NotificationManagers): the manager, and notify
// handing on to it.
package app.notifications

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationManagerCompat

class NotificationManagers(val manager: NotificationManagerCompat) {
    @SuppressLint("MissingPermission")
    fun notify(id: Int, notification: Notification) = manager.notify(id, notification)

    companion object {
        fun from(context: Context) = NotificationManagers(NotificationManagerCompat.from(context))
    }
}
