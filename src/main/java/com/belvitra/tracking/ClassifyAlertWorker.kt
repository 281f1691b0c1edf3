/*
 * Classifies one alert in the background. It reads the alert type, activity id and optional
 * comment from the input data, calls ActivityRepository.classifyAlert, and maps the outcome to a
 * WorkManager result. Every failure path returns failure rather than retry, so WorkManager does
 * not run the work again.
 */
package com.belvitra.tracking

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import arrow.core.Either

import com.belvitra.core.data.endpoints.Error
import com.belvitra.core.data.endpoints.Success


import app.activity2.ActivityRepository

import app.data.models.ActivityState as AlertType

/**
 * WorkManager supplies context and params; Hilt supplies the repository (TrackingModule: its
 * kapt stub cannot be read for @HiltWorker here).
 */
class ClassifyAlertWorker(
    context: Context,
    params: WorkerParameters,
    private val activityRepository: ActivityRepository
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // The alert type is passed as its ordinal.
        val alertType = AlertType.entries.getOrNull(inputData.getInt("alert_type", Int.MAX_VALUE))
            ?: return Result.failure()
        // A missing activity_id reaches the repository as Long.MAX_VALUE.
        val activityId = inputData.getLong("activity_id", Long.MAX_VALUE)
        val comment = inputData.getString("comment")

        // A null from the repository fails the work without reaching the Either below.
        val result = activityRepository.classifyAlert(
            activityId = activityId,
            alertType = alertType,
            comment = comment
        ) ?: return Result.failure()

        return when (result) {
            is Either.Right -> {
                val v = result.value as Success
                Result.success()
            }

            is Either.Left -> {
                val v = result.value as Error
                Result.failure()
            }
        }
    }
}
