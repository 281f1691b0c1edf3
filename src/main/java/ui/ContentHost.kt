package ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.belvitra.R
import timber.log.Timber

/**
 * Posts the notifications of a service outside tracking (GHSFirebaseMessagingService): each starts
 * on the "tasks" channel with the app's logo and name, and [showNotification]'s block fills it in;
 * an id posted again replaces its notification. Without the notification permission nothing is
 * posted, only logged.
 */
class ContentHost(private val context: Context) {
    fun showNotification(id: Int, build: NotificationCompat.Builder.() -> NotificationCompat.Builder) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            Timber.i("Post notifications permission not granted.")
            return
        }
        val manager = NotificationManagerCompat.from(context)
        val appName = context.applicationInfo.loadLabel(context.packageManager)
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL, NotificationManagerCompat.IMPORTANCE_DEFAULT).setName(appName).build(),
        )
        val builder = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.z_app_logo_ungrouped)
            .setContentTitle(appName)
        manager.notify(id, build(builder).build())
    }

    private companion object {
        const val CHANNEL = "tasks"
    }
}
