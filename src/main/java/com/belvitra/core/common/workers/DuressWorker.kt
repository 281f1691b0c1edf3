/*
 * Calls updateCurrentActivity.update until a call finishes without throwing. The flow emits that
 * one result, and retry waits five seconds and tries again after every exception, because its
 * predicate always returns true. The first emitted Either decides the outcome: Left gives failure
 * and Right gives success, with no retry for Left.
 */
package com.belvitra.core.common.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import app.activity2.ActivityDispatcher as UpdateCurrentActivity
import kotlin.time.Duration.Companion.milliseconds

class DuressWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val updateCurrentActivity: UpdateCurrentActivity,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val retryDelay = 5000L.milliseconds

        return flow { emit(updateCurrentActivity.update()) }
            .retry {
                delay(retryDelay)
                true
            }
            .first()
            .fold({ Result.failure() }, { Result.success() })
    }
}
