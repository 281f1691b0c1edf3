/*
 * Deletes and updates a single contact by id and reports each outcome as an Either rather than a
 * thrown exception. Each method sends its request inside Either.catch and folds the result. A
 * thrown error becomes ApiError with the server's error body and status code, NetworkError for I/O
 * failures, or UnknownError. A 204 becomes NoContent, and any other response becomes a
 * SuccessResult of the decoded body. The two methods share only the HttpClient and call each other
 * in no order.
 */
package app.api

import app.data.models.Contact
import app.data.models.GHSError as ErrorResponse
import app.network.ApiError
import app.network.NetworkError
import app.network.NoContent
import app.network.SuccessResult
import app.network.UnknownError
import arrow.core.Either
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.delete
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import java.io.IOException

class ContactApi(private val httpClient: HttpClient) {

    suspend fun deleteContact(id: Long) =
        Either.catch {
            // The id is written straight into the path, so id 42 gives api/v3.5/contacts/42.
            httpClient.delete("api/v3.5/contacts/$id")
        }.fold(
            ifLeft = { error ->
                Either.Left(
                    when (error) {
                        is ResponseException -> {
                            val errorResponse =
                                error.response.body<ErrorResponse>()

                            // The status code is kept beside the decoded body, so callers can
                            // tell, for example, a 404 from a 409 even when the bodies look alike.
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
                    // A success that isn't 204 is decoded as Unit, so the delete result carries no
                    // data beyond the fact that it succeeded.
                    Either.Right(
                        SuccessResult(response.body<Unit>())
                    )
                }
            }
        )

    suspend fun updateContact(
        id: Long,
        contact: Contact? = null,
    ) =
        Either.catch {
            httpClient.put("api/v3.5/contacts/$id") {
                contentType(ContentType.Application.Json)
                // contact defaults to null, so a call that passes only an id hands null to
                // setBody.
                setBody(contact)
            }
        }.fold(
            ifLeft = { error ->
                Either.Left(
                    when (error) {
                        is ResponseException -> {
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
                    // The body is decoded as the updated Contact. This runs outside Either.catch,
                    // so a body that doesn't match Contact throws out of updateContact rather than
                    // becoming a Left.
                    Either.Right(
                        SuccessResult(response.body<Contact>())
                    )
                }
            }
        )
}
