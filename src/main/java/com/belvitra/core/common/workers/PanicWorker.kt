/*
 * Background job that asks the injected dispatcher for a forced update built from the job's input
 * data, then turns the outcome into a WorkManager result of success, retry or failure.
 */
package com.belvitra.core.common.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.activity2.ActivityDispatcher

internal class PanicWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val updateCurrentActivity: ActivityDispatcher
): CoroutineWorker(
    appContext = appContext,
    params = workerParams
) {
    override suspend fun doWork(): Result {
        return updateCurrentActivity.forceUpdate { inputData }
            .fold(
                ifLeft = { error ->
                    if (error.isRetryable())
                        Result.retry()
                    else Result.failure()
                },
                ifRight = { Result.success() }
            )
    }
}
