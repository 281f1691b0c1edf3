/*
 * Works as a callback whose kind picks one task: kinds 0 to 3 and the default fill the
 * NotificationBuilder passed in and return it, while kind 4 takes an optional TrackingAlert and,
 * when none is given, creates a tracking warning for the current task and schedules alert syncing.
 * Kinds 0 to 3 first apply the service's common notification setup, then overwrite the title and
 * text with their own resource strings. The input must match the kind, because each branch casts
 * it directly and a wrong type throws ClassCastException.
 */
package app.tracking

import android.app.PendingIntent
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.data.models.TrackingAlert
import app.data.models.TrackingSeverity
import app.notify.NotificationBuilder
import reports.buildReport
import com.belvitra.tracking.SyncTrackingAlertsWorker
import com.belvitra.tracking.TrackingService
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import timber.log.Timber

// Fills tracking notifications and handles missing tracking alerts, selected by kind
class TrackingAlertAction(
    private val service: TrackingService,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kinds 0, 1 and 2 differ only in their title and text strings; each adds the same
                // cancel action, whose PendingIntent comes from the service's cancelIntent.
                val builder = input as NotificationBuilder
                // This runs before the title and text are set, so the strings below replace any
                // title or text it sets.
                service.configureNotification(builder)
                builder.contentTitle = NotificationBuilder.text(service.getString(2131821232))
                builder.contentText = NotificationBuilder.text(service.getString(2131821231))
                builder.addAction(2131230942, service.getString(2131820693), service.cancelIntent.get())
                builder
            }
            1 -> {
                val builder = input as NotificationBuilder
                service.configureNotification(builder)
                builder.contentTitle = NotificationBuilder.text(service.getString(2131821230))
                builder.contentText = NotificationBuilder.text(service.getString(2131821229))
                builder.addAction(2131230942, service.getString(2131820693), service.cancelIntent.get())
                builder
            }
            2 -> {
                val builder = input as NotificationBuilder
                service.configureNotification(builder)
                builder.contentTitle = NotificationBuilder.text(service.getString(2131821235))
                builder.contentText = NotificationBuilder.text(service.getString(2131821234))
                builder.addAction(2131230942, service.getString(2131820693), service.cancelIntent.get())
                builder
            }
            3 -> {
                val builder = input as NotificationBuilder
                // This is null when the package manager has no launch activity for this package.
                val launchIntent = service.packageManager.getLaunchIntentForPackage(service.packageName)
                var pendingIntent: PendingIntent? = null

                if (launchIntent != null) {
                    pendingIntent = PendingIntent.getActivity(service, 1985, launchIntent, 201326592)
                }

                service.configureNotification(builder)
                builder.contentTitle = NotificationBuilder.text(service.getString(2131821420))
                builder.contentText = NotificationBuilder.text(service.getString(2131821421))

                // Without a launch intent the content intent stays as configured, and the action
                // below is still added, but with a null intent.
                if (pendingIntent != null) {
                    builder.contentIntent = pendingIntent
                }

                builder.addAction(2131230955, service.getString(2131821419), pendingIntent)
                builder
            }
            4 -> {
                val alert = input as TrackingAlert?
                val result = if (alert == null) {
                    val state = service.currentTaskRepository.getState().value
                    val id = state?.id

                    if (id != null) {
                        val reporter = buildReport(
                            TrackingSeverity.TRACKING_WARNING,
                            "No location updates received for over 15 minutes!",
                            id.value,
                            service
                        )

                        // The title is passed as the log format string, with an empty argument
                        // array.
                        Timber.i(reporter.title, *arrayOfNulls<Any>(0))

                        // Sync the alerts once a network connection is available
                        val constraints = Constraints(
                            NetworkType.CONNECTED, false, false, false, false, -1L, -1L,
                            LinkedHashSet<Constraints.ContentUriTrigger>().toSet()
                        )
                        val requestBuilder = OneTimeWorkRequest.Builder(SyncTrackingAlertsWorker::class.java)
                        requestBuilder.setConstraints(constraints)
                        val request = requestBuilder.build()

                        // REPLACE makes a newer call cancel and replace any pending or running
                        // sync under this name, so at most one such request is queued.
                        WorkManager.getInstance(service).enqueueUniqueWork("syncTrackingAlerts", ExistingWorkPolicy.REPLACE, request)
                        reporter
                    } else {
                        null
                    }
                } else {
                    alert
                }
                result
            }
            else -> {
                // The default branch skips configureNotification, marks the notification ongoing
                // and sets a timeout of 5 seconds, which inWholeMilliseconds turns into 5000.
                val builder = input as NotificationBuilder
                builder.contentTitle = NotificationBuilder.text(service.getString(2131821119))
                builder.contentText = NotificationBuilder.text(service.getString(2131821118))
                builder.ongoing = true

                val duration = 5.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
                builder.timeoutAfter = duration

                builder
            }
        }
    }
}
