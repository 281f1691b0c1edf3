/*
 * Background job that records why an active tracking task was cut short. It checks that a current
 * task exists, is active and has an ID, builds a TRACKING_ERROR report with a reboot or
 * termination reason, appends it to the cached warnings, then enqueues a network-bound sync of
 * tracking alerts. Each check raises an IllegalStateException as Left, which the final fold turns
 * into failure before anything is stored.
 */
package com.belvitra.workers

import android.content.Context
import android.os.SystemClock
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import arrow.core.raise.either
import arrow.core.raise.ensure
import arrow.core.raise.ensureNotNull
import com.belvitra.tracking.SyncTrackingAlertsWorker
import app.data.models.TrackingSeverity
import app.data.models.TrackingWarning
import reports.buildReport
import app.activity.ActionSource
import app.activity.CachedRepository

class CheckTerminationWorker(
    context: Context,
    params: WorkerParameters,
    val currentTaskRepository: ActionSource,
    val trackingWarningRepository: CachedRepository<List<TrackingWarning>>,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return either<IllegalStateException, Unit> {
            val currentTask = ensureNotNull(currentTaskRepository.getState().value) { IllegalStateException("Current task not set.") }
            ensure(currentTask.isActive) { IllegalStateException("Current task not active") }

            // The ID wrapper is unwrapped through value only after its null check.
            val currentTaskId = ensureNotNull(currentTask.id) { IllegalStateException("Current task ID not set") }.value

            val taskStartTimestamp = currentTask._startTime

            // Without a recorded start time the reboot check cannot run, so the generic
            // termination reason is used.
            val rootReason = when {
                taskStartTimestamp != null -> {
                    // Wall time since start at least equal to uptime since boot means the task
                    // began before the last boot; e.g. started 600000 ms ago with 180000 ms uptime
                    // counts as a reboot.
                    val startedBeforeReboot = System.currentTimeMillis() - taskStartTimestamp.time >= SystemClock.elapsedRealtime()
                    when {
                        startedBeforeReboot -> "Device was rebooted after tracking started."
                        else -> "App terminated while tracking was active (by OS, crash or force-quit)."
                    }
                }
                else -> "App terminated while tracking was active (by OS, crash or force-quit)."
            }

            val report = buildReport(
                severity = TrackingSeverity.TRACKING_ERROR,
                message = rootReason,
                activityId = currentTaskId,
                context = applicationContext,
            )
            // Appends to, rather than replaces, the warnings already cached.
            trackingWarningRepository.update { warnings -> warnings + report }

            val constraints = Constraints(
                requiredNetworkType = NetworkType.CONNECTED,
            )

            val syncWork = OneTimeWorkRequest.Builder(SyncTrackingAlertsWorker::class.java).apply {
                this.setConstraints(constraints)
            }.build()

            // The fixed unique name with REPLACE keeps one pending alert sync; a newer request
            // replaces one still waiting.
            WorkManager.getInstance(applicationContext).enqueueUniqueWork("syncTrackingAlerts", ExistingWorkPolicy.REPLACE, syncWork)
        }.fold({ Result.failure() }, { Result.success() })
    }
}
