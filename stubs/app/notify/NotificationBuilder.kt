// Stand-in (not the project's code) for the decompiled name of androidx.core's
// NotificationCompat.Builder (app.notify.NotificationBuilder): the builder itself, with the fields
// that decompiled callers write (category, priority, title, text, content intent, ongoing, alert
// once, timeout, and the defaults and icon of the notification being built) as properties that hand
// on to the builder, and the builder's length limit on texts (5120 characters) as text() (asText()).
package app.notify

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

class NotificationBuilder(context: Context, channelId: String) : NotificationCompat.Builder(context, channelId) {
    /** The notification's defaults and icon as callers set them; build() hands them to the builder. */
    @get:JvmName("pendingNotification")
    val notification = Notification()

    var category: String? = null
        set(value) { field = value; setCategory(value) }

    @get:JvmName("priorityValue")
    var priority: Int = NotificationCompat.PRIORITY_DEFAULT
        set(value) { field = value; setPriority(value) }

    var contentTitle: CharSequence? = null
        set(value) { field = value; setContentTitle(value) }

    var contentText: CharSequence? = null
        set(value) { field = value; setContentText(value) }

    var contentIntent: PendingIntent? = null
        set(value) { field = value; setContentIntent(value) }

    var ongoing: Boolean = false
        set(value) { field = value; setOngoing(value) }

    var onlyAlertOnce: Boolean = false
        set(value) { field = value; setOnlyAlertOnce(value) }

    var timeoutAfter: Long = 0
        set(value) { field = value; setTimeoutAfter(value) }

    @Suppress("DEPRECATION")
    override fun build(): Notification {
        if (notification.icon != 0) setSmallIcon(notification.icon)
        if (notification.defaults != 0) setDefaults(notification.defaults)
        return super.build()
    }

    companion object {
        @JvmStatic
        fun text(text: CharSequence?): CharSequence? = text?.let { if (it.length > 5 * 1024) it.subSequence(0, 5 * 1024) else it }

        @JvmStatic
        fun asText(text: CharSequence?): CharSequence? = text(text)
    }
}
