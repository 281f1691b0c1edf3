// Stand-in (not the project's code) for the decompiled names of androidx.core's notification
// channel builder (app.notify.ChannelCompat: NotificationChannelCompat.Builder's setters, taking the
// builder first) and of NotificationManagerCompat.createNotificationChannel (app.notify.ChannelCreator).
package app.notify

import android.media.AudioAttributes
import android.net.Uri
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat

object ChannelCompat {
    fun create(id: String, name: CharSequence, importance: Int) = NotificationChannelCompat.Builder(id, importance).setName(name)
    /**
     * These setters return nothing, unlike NotificationChannelCompat.Builder's own setters, which
     * return the builder for chaining; each one changes the builder it is passed.
     */
    fun setDescription(channel: NotificationChannelCompat.Builder, description: String?) { channel.setDescription(description) }
    fun setGroup(channel: NotificationChannelCompat.Builder, group: String?) { channel.setGroup(group) }
    fun setShowBadge(channel: NotificationChannelCompat.Builder, show: Boolean) { channel.setShowBadge(show) }
    fun setSound(channel: NotificationChannelCompat.Builder, sound: Uri?, attributes: AudioAttributes?) { channel.setSound(sound, attributes) }
    fun enableLights(channel: NotificationChannelCompat.Builder, enabled: Boolean) { channel.setLightsEnabled(enabled) }
    fun setLightColor(channel: NotificationChannelCompat.Builder, color: Int) { channel.setLightColor(color) }
    fun setVibrationPattern(channel: NotificationChannelCompat.Builder, pattern: LongArray?) { channel.setVibrationPattern(pattern) }
    fun enableVibration(channel: NotificationChannelCompat.Builder, enabled: Boolean) { channel.setVibrationEnabled(enabled) }
}

object ChannelCreator {
    fun createNotificationChannel(manager: NotificationManagerCompat, channel: NotificationChannelCompat.Builder) =
        manager.createNotificationChannel(channel.build())
}
