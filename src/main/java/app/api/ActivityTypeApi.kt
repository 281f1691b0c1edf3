/*
 * Fetches one page of activity types from the v3.6 endpoint and returns an Either: NoContent for a
 * 204 or a SuccessResult with the decoded page on the right, and an ApiError, NetworkError or
 * UnknownError on the left.
 */
package app.api

import app.data.models.ActivityType
import app.data.models.GHSError as ErrorResponse
import app.data.models.GHSPagedResponse as PagedResponse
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
import io.ktor.client.request.parameter
import java.io.IOException

class ActivityTypeApi(
    private val httpClient: HttpClient
) {
    suspend fun loadActivityTypePage(page: Int) =
        Either.catch {
            httpClient.get("api/v3.6/activitytypes") {
                parameter("page", page)
            }
        }.map { response ->
            // A 204 response has no body to decode
            if (response.status.value == 204) {
                NoContent
            } else {
                // Pages are decoded as GHSPagedResponse, imported under the name PagedResponse.
                // Error bodies placed in ApiError are decoded as GHSError, imported as
                // ErrorResponse.
                SuccessResult(response.body<PagedResponse<ActivityType>>())
            }
        }.mapLeft { error ->
            when (error) {
                is ResponseException -> ApiError(error.response.body<ErrorResponse>(), error.response.status.value)
                is IOException -> NetworkError(error)
                else -> UnknownError(error)
            }
        }
}
