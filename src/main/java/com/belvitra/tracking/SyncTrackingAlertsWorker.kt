/*
 * WorkManager worker that sends the cached tracking alert, if one exists, through the current
 * ActivityApi endpoint. It clears the cache on success and maps the outcome to a work Result.
 */
package com.belvitra.tracking

import app.api.ActivityApi
import common.report
import app.data.models.GhsTrackingAlert
import app.activity.CachedRepository

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

class SyncTrackingAlertsWorker(
    context: Context,
    params: WorkerParameters,
    private val trackingWarningRepository: CachedRepository<GhsTrackingAlert?>,
    private val activitiesEndpoint: StateFlow<ActivityApi>,
) : CoroutineWorker(
        context,
        params,
    ) {
    override suspend fun doWork(): Result {
        // An empty cache leaves nothing to send, so the work succeeds at once.
        return trackingWarningRepository.state.value?.let { data ->
            val endpoint = activitiesEndpoint.first()
            val result = endpoint.sendTrackingWarning(data.activityId, data)
            result?.onLeft { error -> error.report() }
            result?.onRight {
                // The cache is cleared only after a Right, so on failure the alert stays for the
                // next run.
                trackingWarningRepository.transform { null }
            }
            // A null result from sendTrackingWarning is also treated as success.
            result?.fold(
                ifLeft = { error ->
                    if (error.isRetryable()) {
                        Result.retry()
                    } else {
                        Result.failure()
                    }
                },
                ifRight = { Result.success() },
            ) ?: Result.success()
        } ?: Result.success()
    }
}
