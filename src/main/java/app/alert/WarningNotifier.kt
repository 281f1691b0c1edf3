package app.alert

import android.Manifest
import android.app.Notification
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.R
import app.notify.NotificationBuilder
import androidx.core.app.NotificationManagerCompat
import timber.log.Timber

/**
 * Registers a high-importance "warnings" notification channel when constructed, then posts alarm
 * notifications on it. Posting only happens when POST_NOTIFICATIONS is granted. The caller's
 * lambda can adjust a builder that already has defaults. The built notification is made insistent,
 * so its sound repeats.
 */
class WarningNotifier(val context: Context) {
    /**
     * Resolves lazily to the default notification sound, or to null on API 26 and later when the
     * default audio attributes are null.
     */
    private val soundUri by lazy {
        Settings.System.DEFAULT_NOTIFICATION_URI
            .takeIf { Build.VERSION.SDK_INT < 26 || Notification.AUDIO_ATTRIBUTES_DEFAULT != null }
    }

    init {
        val soundUriAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT

        // Android fixes a channel's sound and importance after it is first created, so creating it
        // again only refreshes its name and description.
        NotificationManagerCompat.from(context).createNotificationChannel(
            NotificationChannelCompat.Builder("warnings", NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName("Warnings")
                .setDescription("Warnings for no motion, no coverage or low GPS accuracy.")
                .setShowBadge(true)
                .setSound(soundUri, soundUriAttributes)
                .setLightsEnabled(false)
                .setVibrationEnabled(false)
                .build()
        )
    }

    fun postNotification(id: Int, apply: (NotificationCompat.Builder) -> Any?) {
        with(context) {
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val notification: Notification = NotificationBuilder(this, "warnings").apply {
                    setCategory("alarm")
                    setPriority(NotificationCompat.PRIORITY_HIGH)
                    setSmallIcon(R.drawable.ic_warning_white_24dp)
                    setSound(soundUri)
                }.let { apply(it) as? NotificationCompat.Builder ?: it }.build().apply {
                    // FLAG_INSISTENT makes the sound repeat until the notification is cancelled or
                    // the user opens the shade.
                    flags = flags.or(Notification.FLAG_INSISTENT)
                }

                NotificationManagerCompat.from(this).notify(id, notification)
            } else {
                // Without the permission nothing is posted, and the call only logs.
                Timber.i("Post notifications permission not granted.")
            }
        }
    }
}
