/*
 * Reports one event built from the worker's input data and maps the outcome to success or failure.
 */
package com.belvitra.core.common.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import arrow.core.Either
import model.VBTTNEventType
import usecase.ReportVBTTNEvent

class VBTTNEventWorker(
    context: Context,
    params: WorkerParameters,
    private val reportVBTTNEvent: ReportVBTTNEvent
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // A missing event_type throws IllegalArgumentException, and a name matching no
        // VBTTNEventType constant throws from valueOf.
        val eventType = requireNotNull(inputData.getString("event_type")?.let { VBTTNEventType.valueOf(it) }) {
            "Event type not set."
        }
        // Optional; passed on as null when absent.
        val content = inputData.getString("content")
        val result =
            reportVBTTNEvent.report(
                eventType,
                content
            )
        // Every error fails the work; there is no retry path.
        when (result) {
            is Either.Right -> return Result.success()
            is Either.Left -> return Result.failure()
        }
    }
}
