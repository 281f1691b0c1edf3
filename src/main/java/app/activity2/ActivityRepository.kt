/*
 * Sends the user's classification of an activity alert to the server. ActivityRepository reads the
 * current ActivityApi from its StateFlow and calls the classifyAlert extension, which posts an
 * AlertClassification as JSON and folds the response into an Either. A 204 answer becomes
 * NoContent, and any other success wraps the Unit body. Failures map by exception:
 * ResponseException becomes ApiError with the server's GHSError body and status, IOException
 * becomes NetworkError, and anything else becomes UnknownError. The file-wide serializer encodes
 * ActivityState with ActivityStateSerializer.
 */
@file:UseSerializers(ActivityStateSerializer::class)

package app.activity2

import app.api.ActivityApi
import app.data.models.ActivityState
import app.data.models.ActivityStateSerializer
import app.data.models.GHSError
import app.network.ApiError
import app.network.NetworkError
import app.network.NoContent
import app.network.SuccessResult
import app.network.UnknownError
import arrow.core.Either
import com.belvitra.core.data.endpoints.Error
import com.belvitra.core.data.endpoints.Success
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/** What a user says an alert of an activity was (ClassifyAlertWorker sends it). */
class ActivityRepository @Inject constructor(private val activitiesEndpoint: StateFlow<ActivityApi>) {
    /**
     * The endpoint is read at each call, so the client the StateFlow holds at that moment is the
     * one used.
     */
    suspend fun classifyAlert(activityId: Long, alertType: ActivityState, comment: String?): Either<Error, Success<Unit>>? =
        activitiesEndpoint.value.classifyAlert(activityId, AlertClassification(alertType, comment))
}

/**
 * The type goes out under the key "alert_type", encoded by the file's ActivityStateSerializer.
 */
@Serializable
data class AlertClassification(@SerialName("alert_type") val alertType: ActivityState, val comment: String?)

/** POST activities/{id}/alert-classification; errors map as in [ActivityApi]. */
suspend fun ActivityApi.classifyAlert(activityId: Long, classification: AlertClassification): Either<Error, Success<Unit>> = Either.catch {
    httpClient.post("api/v3.6/activities/$activityId/alert-classification") {
        // Declares the body as JSON, so setBody below serializes the classification as JSON.
        contentType(ContentType.Application.Json)
        setBody(classification)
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
