/*
 * Wraps four site endpoints as suspend calls that report request failures in an Either instead of
 * throwing them. Each method builds a request on a fresh HttpRequestBuilder, runs it through an
 * HttpStatement on the shared client, then turns a 204 status into NoContent and any other status
 * into SuccessResult holding the decoded body. An exception raised while executing goes to the
 * left side: a ResponseException becomes ApiError with the decoded error body and its status code,
 * an IOException becomes NetworkError, and anything else becomes UnknownError.
 */
package app.api

import app.data.models.GHSError as ErrorResponse
import app.data.models.Site
import app.data.models.SiteContact
import app.data.models.SiteVisit
import app.network.ApiError
import app.network.NetworkError
import app.network.NoContent
import app.network.SuccessResult
import app.network.UnknownError
import arrow.core.Either
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import java.io.IOException

/** A site call's answer: the sites' body (NoContent for 204), or the error. */
typealias ApiResult<T> = Either<com.belvitra.core.data.endpoints.Error, com.belvitra.core.data.endpoints.Success<T>>

class SiteApi(private val httpClient: HttpClient) {
    // Posts a check-in for the given project id. Only status 204 yields NoContent, so a 200 or 201
    // reply is decoded as a SiteVisit.
    suspend fun checkIn(projectId: Long): ApiResult<SiteVisit?> {
        return Either.catch {
            val request = HttpRequestBuilder().apply {
                url("api/v3.6/sites/$projectId/checkin")
                method = HttpMethod.Post
            }
            HttpStatement(request, httpClient).execute()
        }.map { response ->
            // 204 carries no body to decode
            when (response.status.value) {
                204 -> NoContent
                else -> SuccessResult(response.body<SiteVisit>())
            }
        }.mapLeft { error ->
            when (error) {
                is ResponseException -> ApiError(error.response.body<ErrorResponse>(), error.response.status.value)
                is IOException -> NetworkError(error)
                else -> UnknownError(error)
            }
        }
    }

    // Follows the same flow as checkIn against the checkout path, and the four methods repeat the
    // same status and error mapping, so a change to that mapping has to be made in each of them.
    suspend fun checkOut(projectId: Long): ApiResult<SiteVisit?> {
        return Either.catch {
            val request = HttpRequestBuilder().apply {
                url("api/v3.6/sites/$projectId/checkout")
                method = HttpMethod.Post
            }
            HttpStatement(request, httpClient).execute()
        }.map { response ->
            when (response.status.value) {
                204 -> NoContent
                else -> SuccessResult(response.body<SiteVisit>())
            }
        }.mapLeft { error ->
            when (error) {
                is ResponseException -> ApiError(error.response.body<ErrorResponse>(), error.response.status.value)
                is IOException -> NetworkError(error)
                else -> UnknownError(error)
            }
        }
    }

    suspend fun searchContacts(search: String?): ApiResult<List<SiteContact>?> {
        return Either.catch {
            val request = HttpRequestBuilder().apply {
                url("api/v3.6/sites/contacts")
                // Ktor's parameter skips null values, so a null search sends the request with no
                // search key at all rather than an empty one.
                parameter("search", search)
                method = HttpMethod.Get
            }
            HttpStatement(request, httpClient).execute()
        }.map { response ->
            when (response.status.value) {
                204 -> NoContent
                else -> SuccessResult(response.body<List<SiteContact>>())
            }
        }.mapLeft { error ->
            when (error) {
                is ResponseException -> ApiError(error.response.body<ErrorResponse>(), error.response.status.value)
                is IOException -> NetworkError(error)
                else -> UnknownError(error)
            }
        }
    }

    // Each null argument is left out of the query. For example, searchSites(null, "3,5", 10) sends
    // only ids and limit, while passing null for all three requests the plain sites path with no
    // query.
    suspend fun searchSites(search: String?, ids: String?, limit: Int?): ApiResult<List<Site>?> {
        return Either.catch {
            val request = HttpRequestBuilder().apply {
                url("api/v3.6/sites")
                parameter("search", search)
                parameter("ids", ids)
                // Ktor's parameter writes the value through toString, so a limit of 10 goes into
                // the query as the text 10.
                parameter("limit", limit)
                method = HttpMethod.Get
            }
            HttpStatement(request, httpClient).execute()
        }.map { response ->
            when (response.status.value) {
                204 -> NoContent
                else -> SuccessResult(response.body<List<Site>>())
            }
        }.mapLeft { error ->
            when (error) {
                is ResponseException -> ApiError(error.response.body<ErrorResponse>(), error.response.status.value)
                is IOException -> NetworkError(error)
                else -> UnknownError(error)
            }
        }
    }
}
