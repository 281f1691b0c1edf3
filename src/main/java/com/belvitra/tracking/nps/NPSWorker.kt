/*
 * Background job that submits a net promoter score and optional comment from its input data, with
 * the device manufacturer and model, and turns the API outcome into a WorkManager result.
 */
package com.belvitra.tracking.nps

import android.content.Context
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.api.BackendApi as MiscEndpoint
import kotlinx.coroutines.flow.StateFlow as DerivedState
import kotlinx.coroutines.flow.first

class NPSWorker(
    context: Context,
    params: WorkerParameters,
    val miscEndpoint: DerivedState<MiscEndpoint>,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val mapEndpoint = miscEndpoint.first()
        // A missing score, or one stored as any type other than Int, falls back to 3.
        val score = inputData.keyValueMap["score"] as? Int ?: 3
        val comment = inputData.getString("comment")

        // A Left result gives failure, so WorkManager does not retry; Right gives success.
        return mapEndpoint.submitNpsResult(score, comment, Build.MANUFACTURER, Build.MODEL).fold(
            ifLeft = { error ->
                Result.failure()
            },
            ifRight = { success ->
                Result.success()
            },
        )
    }
}
