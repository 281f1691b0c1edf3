package app.api

import arrow.core.Either
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.io.IOException
import app.data.models.Activity2 as Activity
import app.data.models.AddContactRequest
import app.data.models.Attachment
import app.data.models.BulkCheckInResult
import app.data.models.CheckIn
import app.data.models.Contact
import app.data.models.GHSError
import app.data.models.TrackingWarning
import app.network.ApiError
import app.network.NetworkError
import app.network.NoContent
import app.network.SuccessResult
import app.network.UnknownError

/**
 * Calls the activity endpoints. A 204 response becomes [NoContent], any other success a [SuccessResult].
 * A [ResponseException] becomes an [ApiError] with the parsed error body and status code,
 * an [IOException] a [NetworkError] and anything else an [UnknownError].
 */
class ActivityApi(
    val httpClient: HttpClient
) {

    /**
     * Adds a contact to an activity.
     * @param activityId ID of the activity
     * @param addContactRequest Contact details to add
     */
    suspend fun addContacts(
        activityId: Long,
        addContactRequest: AddContactRequest?
    ) = Either.catch {
        // Either.catch lets coroutine cancellation propagate instead of wrapping it, so a
        // cancelled caller never receives an UnknownError.
        httpClient.post("api/v3.5/activities/$activityId/contacts") {
            // The JSON content type is set on the request so the body is sent as JSON.
            contentType(ContentType.Application.Json)
            // addContactRequest may be null and is passed on unchanged, so any null check belongs
            // with the caller.
            setBody(addContactRequest)
        }
    }.map { response ->
        if (response.status.value == 204) NoContent else SuccessResult(response.body<Unit>())
    }.mapLeft { throwable ->
        when (throwable) {
            is ResponseException -> ApiError(throwable.response.body<GHSError>(), throwable.response.status.value)
            is IOException -> NetworkError(throwable)
            else -> UnknownError(throwable)
        }
    }

    /**
     * Sends a tracking warning for an activity.
     * @param activityId ID of the activity
     * @param warning Warning details
     */
    suspend fun sendTrackingWarning(
        activityId: Long,
        warning: TrackingWarning?
    ) = Either.catch {
        // activityId is a Long, so interpolating it into the path needs no escaping.
        httpClient.post("api/v3.5/activities/$activityId/tracking-warning") {
            contentType(ContentType.Application.Json)
            setBody(warning)
        }
    }.map { response ->
        if (response.status.value == 204) NoContent else SuccessResult(response.body<Unit>())
    }.mapLeft { throwable ->
        when (throwable) {
            is ResponseException -> ApiError(throwable.response.body<GHSError>(), throwable.response.status.value)
            is IOException -> NetworkError(throwable)
            else -> UnknownError(throwable)
        }
    }

    /**
     * Uploads an attachment for a check-in.
     * @param activityId ID of the activity
     * @param checkInId ID of the check-in
     * @param attachment The attachment to upload
     */
    suspend fun uploadCheckInAttachment(
        activityId: Long,
        checkInId: Long,
        attachment: Attachment?
    ) = Either.catch {
        // This path sits under v3.6 while the other POSTs here use v3.5. Each endpoint carries its
        // own version, so changing one path does not move the others.
        httpClient.post("api/v3.6/activities/$activityId/checkins/$checkInId/attachment") {
            contentType(ContentType.Application.Json)
            setBody(attachment)
        }
    }.map { response ->
        if (response.status.value == 204) NoContent else SuccessResult(response.body<Unit>())
    }.mapLeft { throwable ->
        when (throwable) {
            is ResponseException -> ApiError(throwable.response.body<GHSError>(), throwable.response.status.value)
            is IOException -> NetworkError(throwable)
            else -> UnknownError(throwable)
        }
    }

    /**
     * Adds multiple check-ins to an activity.
     * @param activityId ID of the activity to check-in on
     * @param checkIns List of check-in data
     */
    suspend fun bulkCheckIn(
        activityId: Long,
        checkIns: List<CheckIn>?
    ) = Either.catch {
        // All check-ins go in one request. A 204 reply yields NoContent; otherwise the reply is
        // decoded as a BulkCheckInResult.
        httpClient.post("api/v3.5/activities/$activityId/checkins/bulk") {
            contentType(ContentType.Application.Json)
            setBody(checkIns)
        }
    }.map { response ->
        if (response.status.value == 204) NoContent else SuccessResult(response.body<BulkCheckInResult>())
    }.mapLeft { throwable ->
        when (throwable) {
            is ResponseException -> ApiError(throwable.response.body<GHSError>(), throwable.response.status.value)
            is IOException -> NetworkError(throwable)
            else -> UnknownError(throwable)
        }
    }

    /**
     * Adds a manual check-in to an activity.
     * @param activityId ID of the activity where the user checked in
     * @param checkIn Check-in data
     * @param applyTimeout Limits the request to 5 seconds when set
     */
    suspend fun addManualCheckIn(
        activityId: Long,
        checkIn: CheckIn?,
        applyTimeout: Boolean
    ) = Either.catch {
        // The reply is decoded as an Activity only when the status is not 204, so an empty body is
        // never parsed.
        httpClient.post("api/v3.6/activities/$activityId/checkins/manual") {
            contentType(ContentType.Application.Json)
            setBody(checkIn)
            if (applyTimeout) {
                // requestTimeoutMillis covers the whole call, from sending to reading the
                // response, so 5000L allows five seconds in total. On the JVM, Ktor's timeout
                // exception is an IOException, so an expiry ends up as a NetworkError rather than
                // an UnknownError.
                timeout { requestTimeoutMillis = 5000L }
            }
        }
    }.map { response ->
        if (response.status.value == 204) NoContent else SuccessResult(response.body<Activity>())
    }.mapLeft { throwable ->
        when (throwable) {
            is ResponseException -> ApiError(throwable.response.body<GHSError>(), throwable.response.status.value)
            is IOException -> NetworkError(throwable)
            else -> UnknownError(throwable)
        }
    }

    /**
     * Returns all contacts for the specified activity.
     * @param activityId ID of the activity
     */
    suspend fun getContacts(
        activityId: Long,
    ) = Either.catch {
        // The path is relative, so it resolves against the base URL configured on the injected
        // client.
        httpClient.get("api/v3.6/activities/$activityId/contacts")
    }.map { response ->
        if (response.status.value == 204) NoContent else SuccessResult(response.body<List<Contact>>())
    }.mapLeft { throwable ->
        when (throwable) {
            is ResponseException -> ApiError(throwable.response.body<GHSError>(), throwable.response.status.value)
            is IOException -> NetworkError(throwable)
            else -> UnknownError(throwable)
        }
    }

    /**
     * Returns the activity for the given ID.
     * @param activityId ID of the activity to return
     */
    suspend fun getActivity(
        activityId: Long
    ) = Either.catch {
        httpClient.get("api/v3.6/activities/$activityId")
    }.map { response ->
        if (response.status.value == 204) NoContent else SuccessResult(response.body<Activity>())
    }.mapLeft { throwable ->
        when (throwable) {
            is ResponseException -> ApiError(throwable.response.body<GHSError>(), throwable.response.status.value)
            is IOException -> NetworkError(throwable)
            else -> UnknownError(throwable)
        }
    }

    /**
     * Returns all check-ins for the specified activity.
     * @param activityId ID of the activity
     */
    suspend fun getCheckIns(
        activityId: Long
    ) = Either.catch {
        // The reply is decoded as a list of CheckIn, and a 204 gives NoContent instead of an empty
        // list.
        httpClient.get("api/v3.5/activities/$activityId/checkins")
    }.map { response ->
        if (response.status.value == 204) NoContent else SuccessResult(response.body<List<CheckIn>>())
    }.mapLeft { throwable ->
        when (throwable) {
            is ResponseException -> ApiError(throwable.response.body<GHSError>(), throwable.response.status.value)
            is IOException -> NetworkError(throwable)
            else -> UnknownError(throwable)
        }
    }

    /**
     * Deletes an activity.
     * @param activityId ID of the activity to delete
     */
    suspend fun deleteActivity(
        activityId: Long
    ) = Either.catch {
        // A 204 reply becomes NoContent. Any other success still has its body read as Unit before
        // the SuccessResult is built.
        httpClient.delete("api/v3.6/activities/$activityId")
    }.map { response ->
        if (response.status.value == 204) NoContent else SuccessResult(response.body<Unit>())
    }.mapLeft { throwable ->
        when (throwable) {
            is ResponseException -> ApiError(throwable.response.body<GHSError>(), throwable.response.status.value)
            is IOException -> NetworkError(throwable)
            else -> UnknownError(throwable)
        }
    }

    /**
     * Edits an activity.
     * @param activityId ID of the activity to edit
     * @param request Edited activity data
     * @param applyTimeout Limits the request to 5 seconds when set
     */
    suspend fun updateActivity(
        activityId: Long,
        request: Activity?,
        applyTimeout: Boolean
    ) = Either.catch {
        httpClient.put("api/v3.6/activities/$activityId") {
            contentType(ContentType.Application.Json)
            setBody(request)
            if (applyTimeout) {
                // This is the same five-second limit as the manual check-in. Without applyTimeout,
                // the client's own timeout settings apply.
                timeout { requestTimeoutMillis = 5000L }
            }
        }
    }.map { response ->
        if (response.status.value == 204) NoContent else SuccessResult(response.body<Activity>())
    }.mapLeft { throwable ->
        when (throwable) {
            is ResponseException -> ApiError(throwable.response.body<GHSError>(), throwable.response.status.value)
            is IOException -> NetworkError(throwable)
            else -> UnknownError(throwable)
        }
    }
}
