/*
 * Sends the FCM token from the worker's input data to the auth endpoint. Inside either, a missing
 * auth token raises Result.retry and a missing fcm_token raises Result.failure; these Result
 * values are the Left side, and the final fold returns them unchanged. A failed setToken call is
 * also mapped to retry, so success comes only from a successful call.
 */
package com.belvitra.core.common.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import arrow.core.flatMap
import arrow.core.raise.either
import `in`.AppLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import m8.AuthEndpoint
import t9.GhsPreferences

class SetFCMTokenWorker(
    context: Context,
    params: WorkerParameters,
    private val authEndpoint: Flow<AuthEndpoint>,
    private val ghsPreferences: GhsPreferences,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result =
        either<Result, String> {
            if (ghsPreferences.authToken == null) {
                AppLogger.logError("Authentication token not present.")
                raise(Result.retry())
            }

            val token = inputData.getString("fcm_token")
            if (token == null) {
                AppLogger.logWarning("FCM token not present.")
                raise(Result.failure())
            }

            token
        }.flatMap { token ->
            authEndpoint.first().setToken(fcmToken = token).mapLeft { Result.retry() }
        }.fold({ it }, { Result.success() })
}
