/*
 * WorkManager worker that runs one activity sync and maps its Either result to a work Result:
 * success on Right, retry for network errors and temporary API statuses, failure for every other
 * error.
 */
package com.belvitra.tracking

import com.belvitra.core.data.endpoints.Error
import app.network.ApiError
import app.network.NetworkError
import app.activity2.ActivitySync

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class SyncCheckInsWorker(
    context: Context,
    params: WorkerParameters,
    private val syncCheckIns: ActivitySync,
) : CoroutineWorker(
        context,
        params,
    ) {
    override suspend fun doWork(): Result {
        return syncCheckIns.syncActivity().fold(
            ifLeft = { error: Error ->
                when (error) {
                    is NetworkError -> Result.retry()
                    // Rate limiting and server errors are temporary, other API errors are not
                    is ApiError ->
                        if (error.statusCode == 429 || error.statusCode >= 500) {
                            Result.retry()
                        } else {
                            Result.failure()
                        }
                    else -> Result.failure()
                }
            },
            ifRight = { Result.success() },
        )
    }
}
