package app.api

import app.data.models.Enquiry
import app.data.models.GHSError as ErrorResponse
import app.data.models.GpsDevice
import app.data.models.SignedStorageURL
import app.data.models.Vehicle
import app.network.ApiError
import app.network.NetworkError
import app.network.NoContent
import app.network.SuccessResult
import app.network.UnknownError
import arrow.core.Either
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.Parameters
import io.ktor.http.contentType
import java.io.IOException

/**
 * Wrapper class for calls to the backend API.
 */
class BackendApi(private val httpClient: HttpClient)  {
    /**
     * Posts the enquiry as a JSON body; toResult turns the reply into NoContent, SuccessResult or
     * a Left error.
     */
    suspend fun contactSupport(enquiry: Enquiry?) = Either.catch {
        val response = httpClient.post("api/v3.6/support/contact") {
            contentType(ContentType.Application.Json)
            setBody(enquiry)
        }
        // Returning the raw response lets toResult choose between a 204 result, a decoded body and
        // an error afterwards.
        response
    }.toResult<Unit>()

    /**
     * Only the outcome matters here; a success reply is read as Unit.
     */
    suspend fun checkExists() = Either.catch {
        val response = httpClient.get("api/v3.4/exists")
        response
    }.toResult<Unit>()

    /**
     * A 204 reply gives NoContent rather than an empty list, so callers must handle both.
     */
    suspend fun getAvailableVehicles() = Either.catch {
        val response = httpClient.get("api/v3.5/vehicles/available")
        response
    }.toResult<List<Vehicle>>()

    /**
     * Decoded like the vehicle list: a 204 reply yields NoContent, other replies a List of
     * GpsDevice.
     */
    suspend fun getAvailableGpsDevices() = Either.catch {
        val response = httpClient.get("api/v3.5/gpsdevices/available")
        response
    }.toResult<List<GpsDevice>>()

    suspend fun getSignedStorageUrl() = Either.catch {
        // Posted without a body; the reply is decoded into SignedStorageURL.
        val response = httpClient.post("api/v3.6/vapor/signed-storage-url")
        response
    }.toResult<SignedStorageURL>()

    suspend fun submitNpsResult(score: Int, comment: String?, make: String, model: String) = Either.catch {
        val values = Parameters.build {
            append("score", score.toString())
            // The comment field is only appended when non-null, so a null comment is left out of
            // the form entirely.
            if (comment != null) {
                append("comment", comment)
            }
            append("make", make)
            append("model", model)
        }

        // submitForm posts the parameters URL-encoded, so score travels as its decimal text, such
        // as "9".
        val response = httpClient.submitForm(url = "api/v3.6/nps/result", formParameters = values)
        response
    }.toResult<Unit>()

    /**
     * A 204 response becomes [NoContent], any other response is decoded as [T]. Response exceptions are decoded
     * as [ErrorResponse] with their status code, I/O failures become network errors and everything else unknown errors.
     */
    private suspend inline fun <reified T> Either<Throwable, HttpResponse>.toResult() =
        map { response ->
            if (response.status.value == 204) {
                // Checked before decoding, so an empty 204 body never reaches the body converter.
                NoContent
            } else {
                SuccessResult(response.body<T>())
            }
        }.mapLeft { error ->
            when (error) {
                is ResponseException -> {
                    val response = error.response
                    // This decoding runs outside Either.catch, so if the error body cannot be read
                    // as ErrorResponse, that exception reaches the caller instead of becoming a
                    // Left.
                    ApiError(response.body<ErrorResponse>(), response.status.value)
                }
                is IOException -> NetworkError(error)
                else -> UnknownError(error)
            }
        }

}
