/*
 * Sends an optional Event as JSON in a POST to the events endpoint and reports the outcome as an
 * Either. The request runs inside Either.catch, and fold sorts the result. A thrown
 * ResponseException becomes ApiError with the decoded error body and status, an IOException
 * becomes NetworkError, and anything else becomes UnknownError. A 204 response becomes NoContent,
 * and any other response becomes a SuccessResult.
 */
package app.api

import app.data.models.GHSError as ErrorResponse
import app.data.models.Event
import app.network.ApiError
import app.network.NetworkError
import app.network.NoContent
import app.network.SuccessResult
import app.network.UnknownError
import arrow.core.Either
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import java.io.IOException

class EventsApi(private val httpClient: HttpClient) {

    suspend fun fetchEvents(
        event: Event? = null,
    ) =
        Either.catch {
            // The event is sent as the POST body, and with the default argument that body is null.
            httpClient.post("api/v3.5/events") {
                contentType(ContentType.Application.Json)
                setBody(event)
            }
        }.fold(
            ifLeft = { error ->
                Either.Left(
                    when (error) {
                        is ResponseException -> {
                            // This decode sits outside Either.catch, so an error body that isn't
                            // an ErrorResponse throws out of fetchEvents.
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
                    // Other successes are decoded as Unit, so callers get no event data back from
                    // this call.
                    Either.Right(
                        SuccessResult(response.body<Unit>())
                    )
                }
            }
        )
}
