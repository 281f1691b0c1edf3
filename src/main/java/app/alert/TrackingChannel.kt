/*
 * Registers the tracking notification channel as soon as an instance is built. The channel has
 * default importance, the system default notification sound and a badge, with no lights or
 * vibration. Its name and description come from string resources.
 */
package app.alert

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.notify.ChannelCompat
import app.notify.ChannelCreator
import com.belvitra.R

class TrackingChannel(
    val context: Context,
) {
    init {
        val uri = Settings.System.DEFAULT_NOTIFICATION_URI
        val attributes = Notification.AUDIO_ATTRIBUTES_DEFAULT
        val name = context.getString(R.string.channel_tracking_name)
        val description = context.getString(R.string.channel_tracking_description)
        val manager = NotificationManagerCompat.from(context)
        // Notifications must name channel.tracking.v1 to post on this channel. Creating it again
        // with the same id does not reset settings the user has changed.
        val channel = ChannelCompat.create("channel.tracking.v1", name, NotificationManager.IMPORTANCE_DEFAULT)
        ChannelCompat.setDescription(channel, description)
        ChannelCompat.setGroup(channel, null)
        ChannelCompat.setShowBadge(channel, true)
        ChannelCompat.setSound(channel, uri, attributes)
        ChannelCompat.enableLights(channel, false)
        ChannelCompat.setLightColor(channel, 0)
        ChannelCompat.setVibrationPattern(channel, null)
        ChannelCompat.enableVibration(channel, false)
        ChannelCreator.createNotificationChannel(manager, channel)
    }
}
