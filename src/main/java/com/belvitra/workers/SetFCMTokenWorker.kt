/*
 * Registers a Firebase Cloud Messaging token from the input data with the auth API once a user
 * auth token is stored, mapping each outcome onto a WorkManager result.
 */
package com.belvitra.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import arrow.core.flatMap
import arrow.core.raise.either
import app.api.AuthApi2
import app.auth.GhsPreferences
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import timber.log.Timber

class SetFCMTokenWorker(
    context: Context,
    params: WorkerParameters,
    val authEndpoint: StateFlow<AuthApi2>,
    val ghsPreferences: GhsPreferences,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // The Left type is Result itself, so whatever is raised becomes the job's final result
        // unchanged; an API error from registration likewise maps to retry.
        return either<Result, String> {
            if (ghsPreferences.authToken == null) {
                Timber.d(message = "Authentication token not present.")
                // With no auth token yet WorkManager is asked to retry later, whereas a missing
                // FCM token below fails outright.
                raise(Result.retry())
            }
            val fcmToken = inputData.getString("fcm_token")
            fcmToken ?: run {
                Timber.i(message = "FCM token not present.")
                raise(Result.failure())
            }
        }.flatMap { fcmToken ->
            authEndpoint.first().registerFcmToken(fcmToken).mapLeft { Result.retry() }
        }.fold({ it }, { Result.success() })
    }
}
