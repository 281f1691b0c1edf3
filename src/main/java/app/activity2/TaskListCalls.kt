package app.activity2

import app.activity.BaseRepository
import app.api.ActivityApi
import app.data.models.Activity2
import app.data.models.GHSError
import app.network.ApiError
import app.network.NetworkError
import app.network.UnknownError
import arrow.core.Either
import com.belvitra.core.data.endpoints.Error
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.io.IOException

/*
 * What the task lists (ActivitySyncer and its neighbours in this package) call on the activity
 * client and on the task stores, where the build's classes don't declare it.
 */

/**
 * z, the R8 name under which the task code calls [ActivityApi.updateActivity] for a whole
 * [Activity2] (updateActivity itself is typed with the smaller app.data.models.Activity). The
 * activity is sent to its own id; the answer is the activity the server returns, or the one sent
 * when the server sends no body (204). Errors map as in [ActivityApi].
 */
suspend fun ActivityApi.z(activity: Activity2): Either<Error, Activity2> = Either.catch {
    httpClient.put("api/v3.6/activities/${activity.id?.value}") {
        contentType(ContentType.Application.Json)
        setBody(activity)
    }
}.map { response ->
    if (response.status.value == 204) activity else response.body<Activity2>()
}.mapLeft { throwable ->
    when (throwable) {
        is ResponseException -> ApiError(throwable.response.body<GHSError>(), throwable.response.status.value)
        is IOException -> NetworkError(throwable)
        else -> UnknownError(throwable)
    }
}

/**
 * Files [activity] in a store that holds a list of activities (the planned tasks): it takes the
 * place of the entry with its id, or is appended when no entry has that id.
 */
suspend fun BaseRepository.setActivityBackground(activity: Activity2) = runWith { value ->
    val activities = (value as List<*>?).orEmpty().map { it as Activity2 }
    if (activities.any { it.id == activity.id }) {
        activities.map { if (it.id == activity.id) activity else it }
    } else {
        activities + activity
    }
}
