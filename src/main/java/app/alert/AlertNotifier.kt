/*
 * Posts high-priority alarm notifications on an alerts channel that plays a bundled sound.
 * Constructing an AlertNotifier registers the channel in init, using the same lazily built sound
 * URI that showNotification later sets on each builder. The channel therefore exists before any
 * notify call. showNotification applies the alarm defaults first and then lets the caller's lambda
 * adjust the builder.
 */
package app.alert

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.notify.ChannelCompat
import app.notify.ChannelCreator
import app.notify.NotificationBuilder
import com.belvitra.R
import timber.log.Timber

class AlertNotifier(
    val context: Context,
) {
    /**
     * Lazy, so the sound URI is built once and shared by the
     * channel and every notification.
     */
    val alertSoundUri: Lazy<Any?> = lazy {
        Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(context.packageName).appendPath(R.raw.walkie_talkie_alarm.toString()).build()
    }

    /**
     * Runs on every construction and registers the alerts channel with high importance, custom
     * sound, vibration on and lights off. The id matches the one showNotification posts to.
     */
    init {
        val soundUri = alertSoundUri.value as Uri
        val attributes = Notification.AUDIO_ATTRIBUTES_DEFAULT
        val manager = NotificationManagerCompat.from(context)
        val channel = ChannelCompat.create("alerts", "Alerts", NotificationManager.IMPORTANCE_HIGH)
        ChannelCompat.setDescription(channel, "Reminder, overdue and panic alerts.")
        ChannelCompat.setGroup(channel, null)
        ChannelCompat.setShowBadge(channel, true)
        ChannelCompat.setSound(channel, soundUri, attributes)
        ChannelCompat.enableLights(channel, false)
        ChannelCompat.setLightColor(channel, 0)
        ChannelCompat.setVibrationPattern(channel, null)
        ChannelCompat.enableVibration(channel, true)
        ChannelCreator.createNotificationChannel(manager, channel)
    }

    fun showNotification(
        noti: Int,
        p: (NotificationBuilder) -> Any?,
    ) {
        // Without the POST_NOTIFICATIONS grant nothing is posted and only a log line is written.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            val builder =
                NotificationBuilder(context, "alerts")
                    .apply {
                        category = Notification.CATEGORY_ALARM

                        notification.defaults = Notification.DEFAULT_VIBRATE

                        priority = Notification.PRIORITY_HIGH
                        notification.icon = R.drawable.icon_logo
                        setSound(alertSoundUri.value as Uri)
                    }
            // If p returns something other than a NotificationBuilder, such as Unit, the
            // preconfigured builder is built instead. Lambdas may therefore mutate the builder
            // without returning it.
            val notification = ((p(builder) as? NotificationBuilder) ?: builder).build()
            // noti is the notification id, and posting again with the same id replaces the earlier
            // notification.
            NotificationManagerCompat.from(context).notify(noti, notification)
        } else {
            Timber.i("Post notification permission not granted.")
        }
    }
}
