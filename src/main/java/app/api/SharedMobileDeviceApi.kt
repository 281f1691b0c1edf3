/*
 * Calls three shared-mobile-device endpoints through the injected Ktor client and returns each
 * outcome as an Either instead of letting exceptions escape. Each method builds a request on a
 * relative v3.6 path and executes it. A 204 becomes NoContent, and any other returned status
 * becomes SuccessResult with the decoded body. Exceptions are sorted into ApiError, NetworkError
 * or UnknownError on the left. The methods share only the client and keep no state, so no call
 * order is required.
 */
package app.api

import app.data.models.GHSError as ErrorResponse
import app.data.models.SharedMobileDevice
import app.network.ApiError
import app.network.NetworkError
import app.network.NoContent
import com.belvitra.core.data.endpoints.Error as RequestError
import com.belvitra.core.data.endpoints.Success as RequestResult
import app.network.SuccessResult
import app.network.UnknownError
import arrow.core.Either
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import java.io.IOException

class SharedMobileDeviceApi(private val httpClient: HttpClient) {
    suspend fun assignDevice(id: Long): Either<RequestError, RequestResult<Unit>> {
        // Either.catch covers only building and executing the request; decoding in map and mapLeft
        // runs outside it, so a decoding failure is thrown to the caller rather than returned as
        // Left.
        return Either.catch {
            val endpoint = "api/v3.6/shared-mobile-devices/$id/assign"
            val request = HttpRequestBuilder().apply {
                url(endpoint)
                method = HttpMethod.Post
            }
            HttpStatement(request, httpClient).execute()
        }.map { response ->
            when (response.status.value) {
                // A 204 has no body, so NoContent is returned without reading one; a 200, for
                // example, goes to the else branch and is decoded as Unit.
                204 -> NoContent
                else -> SuccessResult(response.body<Unit>())
            }
        }.mapLeft { exception ->
            if (exception is ResponseException) {
                // ResponseException arrives here only when the client validates statuses; the
                // error payload is decoded as ErrorResponse and kept with the numeric status, such
                // as 404.
                val errorResponse = exception.response.body<ErrorResponse>()
                ApiError(errorResponse, exception.response.status.value)
            } else if (exception is IOException) {
                // IOException covers connection and socket failures, keeping them apart from
                // server-reported errors.
                NetworkError(exception)
            } else {
                UnknownError(exception)
            }
        }
    }

    /**
     * A 204 yields NoContent rather than an empty list, so callers must handle both shapes.
     */
    suspend fun fetchAvailableDevices(): Either<RequestError, RequestResult<List<SharedMobileDevice>>> {
        return Either.catch {
            val endpoint = "api/v3.6/shared-mobile-devices/available"
            val request = HttpRequestBuilder().apply {
                url(endpoint)
                method = HttpMethod.Get
            }
            HttpStatement(request, httpClient).execute()
        }.map { response ->
            when (response.status.value) {
                204 -> NoContent
                else -> SuccessResult(response.body<List<SharedMobileDevice>>())
            }
        }.mapLeft { exception ->
            if (exception is ResponseException) {
                val errorResponse = exception.response.body<ErrorResponse>()
                ApiError(errorResponse, exception.response.status.value)
            } else if (exception is IOException) {
                NetworkError(exception)
            } else {
                UnknownError(exception)
            }
        }
    }

    /**
     * Unlike assignDevice, this POST carries no device id in its path.
     */
    suspend fun unassignDevice(): Either<RequestError, RequestResult<Unit>> {
        return Either.catch {
            val endpoint = "api/v3.6/shared-mobile-devices/unassign"
            val request = HttpRequestBuilder().apply {
                url(endpoint)
                method = HttpMethod.Post
            }
            HttpStatement(request, httpClient).execute()
        }.map { response ->
            when (response.status.value) {
                204 -> NoContent
                else -> SuccessResult(response.body<Unit>())
            }
        }.mapLeft { exception ->
            if (exception is ResponseException) {
                // Errors are mapped exactly as in assignDevice.
                val errorResponse = exception.response.body<ErrorResponse>()
                ApiError(errorResponse, exception.response.status.value)
            } else if (exception is IOException) {
                NetworkError(exception)
            } else {
                UnknownError(exception)
            }
        }
    }
}
