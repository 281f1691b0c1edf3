/*
 * Sends the tracking warning stored in TrackingWarningRepository, such as the one
 * CheckTerminationWorker writes, using the warning's id. The stored warning is cleared only after
 * the server accepts it, so after a failed send it stays for a later run.
 */
package com.belvitra.core.common.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import arrow.core.Either
import h9.TrackingWarningRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import l8.NetworkError
import m8.ActivitiesEndpoint
import p6.logApiError

class SyncTrackingAlertsWorker(
    context: Context,
    params: WorkerParameters,
    private val trackingWarningRepository: TrackingWarningRepository,
    private val activitiesEndpoint: Flow<ActivitiesEndpoint>,
) : CoroutineWorker(context, params) {
    /**
     * Sends the saved tracking alert to the server. If it is successful, the saved alert is
     * cleared.
     *
     * @return Result.retry() when sending failed with a [NetworkError], Result.failure() for
     * other errors, Result.success() otherwise.
     */
    override suspend fun doWork(): Result {
        // With no stored warning there is nothing to send, so the run counts as success.
        val alert = trackingWarningRepository.current()

        if (alert == null) {
            return Result.success()
        } else {
            // If sendWarning returns null, logging and clearing are skipped and the run still
            // reports success, leaving the warning stored.
            activitiesEndpoint.first().sendWarning(alert.id, alert)?.let { sendResult ->
                if (sendResult is Either.Left) {
                    logApiError(sendResult.value)
                }

                if (sendResult is Either.Right) {
                    // Clearing only on Right keeps the warning after any error, so a retried run
                    // sends it again.
                    trackingWarningRepository.update { null }
                }

                return when (sendResult) {
                    is Either.Right -> Result.success()
                    is Either.Left ->
                        if (sendResult.value is NetworkError) Result.retry() else Result.failure()
                }
            } ?: return Result.success()
        }
    }
}
