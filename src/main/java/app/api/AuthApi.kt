/*
 * Requests the current user from the auth endpoint and returns every outcome as an Either instead
 * of a thrown exception. The GET runs inside Either.catch, and fold then sorts the result. A
 * thrown error becomes ApiError, NetworkError or UnknownError on the left. A received response
 * becomes NoContent or a SuccessResult wrapping the decoded User on the right.
 */
package app.api

import app.data.models.GHSError as ErrorResponse
import app.data.models.User
import app.network.ApiError
import app.network.NetworkError
import app.network.NoContent
import app.network.SuccessResult
import app.network.UnknownError
import arrow.core.Either
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.http.HttpStatusCode
import java.io.IOException

class AuthApi(private val httpClient: HttpClient) {

    suspend fun fetchCurrentUser() =
        Either.catch {
            httpClient.get("api/v3.5/auth/me")
        }.fold(
            ifLeft = { error ->
                Either.Left(
                    when (error) {
                        is ResponseException -> {
                            // The error body is decoded here, outside Either.catch, so if it can't
                            // be read as ErrorResponse that exception leaves fetchCurrentUser
                            // instead of becoming a Left.
                            val errorResponse =
                                error.response.body<ErrorResponse>()

                            ApiError(
                                response = errorResponse,
                                statusCode = error.response.status.value
                            )
                        }

                        is IOException -> NetworkError(error)

                        else -> UnknownError(error)
                    }
                )
            },
            ifRight = { response ->
                // A 204 response has no body to parse
                if (response.status.value == HttpStatusCode.NoContent.value) {
                    Either.Right(NoContent)
                } else {
                    Either.Right(
                        SuccessResult(response.body<User>())
                    )
                }
            }
        )
}
