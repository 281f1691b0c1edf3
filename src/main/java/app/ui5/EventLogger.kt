package app.ui5

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.data.models.NotificationType
import com.belvitra.core.common.workers.ReportEventWorker

/**
 * Reports an app event (a panic button's connection, battery, check-in or alert) to the server:
 * the event's type and content go to ReportEventWorker, which sends them for the current activity
 * or the user.
 */
object EventLogger {
    @JvmStatic
    fun log(context: Context, type: NotificationType, content: String?) {
        val request = OneTimeWorkRequestBuilder<ReportEventWorker>()
            .setInputData(workDataOf("event_type" to type.name, "content" to content))
            .build()
        WorkManager.getInstance(context).enqueue(request)
    }
}
