/*
 * Background job that reads an event type and optional content from its input data, hands them to
 * the injected reporter and maps the outcome to success or failure.
 */
package com.belvitra.core.common.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.data.models.NotificationType
import app.activity2.EventReporter

internal class ReportEventWorker(
    context: Context,
    params: WorkerParameters,
    private val reportEvent: EventReporter
) : CoroutineWorker(
    appContext = context,
    params = params
) {
    override suspend fun doWork(): Result {
        // A missing key throws here, and so does a name that matches no NotificationType constant,
        // because valueOf rejects unknown names.
        val eventType = inputData.getString("event_type")?.let {
            NotificationType.valueOf(it) }
            ?: throw IllegalArgumentException("Event type not set.")

        return reportEvent(
            type = eventType,
            content = inputData.getString("content")
        ).fold(
            ifLeft = { Result.failure() },
            ifRight = { Result.success() }
        )
    }
}
