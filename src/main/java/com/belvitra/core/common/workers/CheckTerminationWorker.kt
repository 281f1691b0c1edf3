/*
 * Checks whether tracking was cut off and stores a warning about it. It fetches the current task,
 * and only if one exists, its tracking is active and it has a task, builds a TRACKING_ERROR
 * warning for that task id. The update lambda ignores the previous value, so any stored warning is
 * replaced. A failed fetch calls handleWorkerError and returns failure; otherwise the work
 * succeeds whether or not a warning was stored.
 */
package com.belvitra.core.common.workers

import android.content.Context
import android.os.SystemClock
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import arrow.core.raise.nullable
import h9.CurrentTaskRepository
import h9.TrackingWarningRepository
import o8.TrackingWarning
import o8.TrackingWarningType.TRACKING_ERROR
import oh.handleWorkerError

class CheckTerminationWorker(
    context: Context,
    params: WorkerParameters,
    private val currentTaskRepository: CurrentTaskRepository,
    private val trackingWarningRepository: TrackingWarningRepository,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val currentTaskResult = currentTaskRepository.fetchCurrentTask()

        currentTaskResult
            .onLeft { handleWorkerError(applicationContext) }
            .onRight { currentTask ->
                // Only a task that was still tracking when the app stopped produces an alert.
                val alert =
                    nullable {
                        // Inside nullable, a failing ensureNotNull or ensure ends the block with
                        // null, so no warning is built or stored.
                        val activeTask = ensureNotNull(currentTask)
                        ensure(activeTask.isTrackingActive())
                        val task = ensureNotNull(activeTask.task)

                        TrackingWarning(
                            type = TRACKING_ERROR,
                            details =
                            activeTask.startedAt?.let { startedAt ->
                                val sinceBoot =
                                    System.currentTimeMillis() - startedAt.time

                                // Uptime not longer than the time since tracking started means the
                                // device restarted in between.
                                val reason =
                                    if (SystemClock.elapsedRealtime() <= sinceBoot) {
                                        "Device was rebooted after tracking started."
                                    } else {
                                        null
                                    }

                                reason
                                    ?: "App terminated while tracking was active " +
                                            "(by OS, crash or force-quit)."
                            } ?: "App terminated while tracking was active " +
                                    "(by OS, crash or force-quit).",
                            id = task.id,
                            context = applicationContext,
                        )
                    }

                if (alert != null) {
                    trackingWarningRepository.update { alert }
                }
            }

        return currentTaskResult.fold({ Result.failure() }, { Result.success() })
    }
}
