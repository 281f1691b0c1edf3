/*
 * Wraps an injected Ktor HttpClient in suspend functions, each calling one REST endpoint under a
 * user: activities, contacts, credit purchases, call centre, team leaders, the vbttn resource and
 * the user record itself. Every function has the same three steps: the request runs inside
 * Either.catch, a 204 or decoded body is mapped on the Right, and the caught throwable is sorted
 * into an error type on the Left. The class holds no state beyond the client, so calls may run in
 * any order or at the same time. The paths are relative, so the client's configuration must supply
 * the host.
 */
package app.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import arrow.core.Either
import app.network.ApiError
import app.network.NetworkError as ConnectionError
import com.belvitra.core.data.endpoints.Error as NetworkError
import app.network.NoContent
import app.network.SuccessResult as Success
import com.belvitra.core.data.endpoints.Success as SuccessResult
import app.network.UnknownError
import app.data.models.Activity2 as Activity
import app.data.models.BluetoothButton
import app.data.models.CallCentre
import app.data.models.Contact
import app.data.models.GHSError
import app.data.models.GHSPagedResponse
import app.data.models.PurchaseResult
import app.data.models.SMSCreditsPurchase
import app.data.models.User
import java.io.IOException

/**
 * Every call maps a 204 response to [NoContent] and any other response to [Success] with the decoded body.
 * Failures become [ApiError] (server error body and status code), [ConnectionError] (I/O) or [UnknownError].
 */
class UserApi(private val httpClient: HttpClient) {
    /**
     * Several imports are renamed. In these signatures NetworkError is the endpoints Error type,
     * and SuccessResult is the endpoints Success type. Inside the bodies, Success and
     * ConnectionError are the app.network types, and NoContent and Success must both be assignable
     * to SuccessResult. Either.catch rethrows fatal throwables such as coroutine cancellation, so
     * only ordinary exceptions become a Left. The ApiError branch is reached only if the client
     * throws ResponseException for error statuses, as Ktor does with expectSuccess enabled. For
     * example, a 404 becomes ApiError(decoded GHSError, 404).
     */
    suspend fun createActivity(userId: Long, body: Activity?): Either<NetworkError, SuccessResult<Activity>> =
        Either.catch {
            httpClient.post("api/v3.6/users/$userId/activities") {
            // The JSON content type makes the client's content negotiation serialize the Activity
            // as JSON. Without it, setBody would not encode the model as JSON.
            contentType(ContentType.Application.Json)
            setBody(body) }
        }.map { response ->
            if (response.status.value == 204) NoContent else Success(response.body<Activity>())
        }.mapLeft { error ->
            when (error) {
                is ResponseException -> ApiError(error.response.body<GHSError>(), error.response.status.value)
                is IOException -> ConnectionError(error)
                else -> UnknownError(error)
            }
        }

    /**
     * Adds a contact through the v3.5 API. The body<Contact>() decode in map and the GHSError
     * decode in mapLeft both run after Either.catch has returned. An exception thrown while
     * decoding is therefore not wrapped and reaches the caller.
     */
    suspend fun addContact(userId: Long, body: Contact?): Either<NetworkError, SuccessResult<Contact>> =
        Either.catch {
            httpClient.post("api/v3.5/users/$userId/contacts") {
            contentType(ContentType.Application.Json)
            setBody(body) }
        }.map { response ->
            if (response.status.value == 204) NoContent else Success(response.body<Contact>())
        }.mapLeft { error ->
            when (error) {
                is ResponseException -> ApiError(error.response.body<GHSError>(), error.response.status.value)
                is IOException -> ConnectionError(error)
                else -> UnknownError(error)
            }
        }

    /**
     * Posts an SMS credit purchase to the credit/android path. The reply is decoded as a
     * PurchaseResult rather than echoing the request type, so the request and response models
     * differ here.
     */
    suspend fun purchaseCredit(userId: Long,
    body: SMSCreditsPurchase?): Either<NetworkError, SuccessResult<PurchaseResult>> =
        Either.catch {
            httpClient.post("api/v3.5/users/$userId/credit/android") {
            contentType(ContentType.Application.Json)
            setBody(body) }
        }.map { response ->
            if (response.status.value == 204) NoContent else Success(response.body<PurchaseResult>())
        }.mapLeft { error ->
            when (error) {
                is ResponseException -> ApiError(error.response.body<GHSError>(), error.response.status.value)
                is IOException -> ConnectionError(error)
                else -> UnknownError(error)
            }
        }

    /**
     * Deletes the user record through the v3.6 API. A 204 reply gives NoContent. Any other success
     * status decodes the body as Unit and wraps it in Success, so callers see a success either
     * way.
     */
    suspend fun deleteUser(userId: Long): Either<NetworkError, SuccessResult<Unit>> =
        Either.catch { httpClient.delete("api/v3.6/users/$userId") }
        .map { response ->
            if (response.status.value == 204) NoContent else Success(response.body<Unit>())
        }.mapLeft { error ->
            when (error) {
                is ResponseException -> ApiError(error.response.body<GHSError>(), error.response.status.value)
                is IOException -> ConnectionError(error)
                else -> UnknownError(error)
            }
        }

    /**
     * Favourites come back as a JSON array decoded into a List. A 204 reply yields NoContent, not
     * an empty list, so callers must handle both results to cover "no favourites".
     */
    suspend fun getFavouriteActivities(userId: Long):
    Either<NetworkError, SuccessResult<List<Activity>>> = Either.catch {
    httpClient.get("api/v3.6/users/$userId/activities/favourites") }
        .map { response ->
            if (response.status.value == 204) NoContent else Success(response.body<List<Activity>>())
        }.mapLeft { error ->
            when (error) {
                is ResponseException -> ApiError(error.response.body<GHSError>(), error.response.status.value)
                is IOException -> ConnectionError(error)
                else -> UnknownError(error)
            }
        }

    /**
     * Same shape as getFavouriteActivities, reading the planned sub-path. The 204 result is
     * NoContent and is not turned into an empty list.
     */
    suspend fun getPlannedActivities(userId: Long):
    Either<NetworkError, SuccessResult<List<Activity>>> = Either.catch {
    httpClient.get("api/v3.6/users/$userId/activities/planned") }
        .map { response ->
            if (response.status.value == 204) NoContent else Success(response.body<List<Activity>>())
        }.mapLeft { error ->
            when (error) {
                is ResponseException -> ApiError(error.response.body<GHSError>(), error.response.status.value)
                is IOException -> ConnectionError(error)
                else -> UnknownError(error)
            }
        }

    /**
     * Reads the single call centre record for the user from the v3.5 API.
     */
    suspend fun getCallCentre(userId: Long): Either<NetworkError, SuccessResult<CallCentre>> =
        Either.catch { httpClient.get("api/v3.5/users/$userId/callcentre") }
        .map { response ->
            if (response.status.value == 204) NoContent else Success(response.body<CallCentre>())
        }.mapLeft { error ->
            when (error) {
                is ResponseException -> ApiError(error.response.body<GHSError>(), error.response.status.value)
                is IOException -> ConnectionError(error)
                else -> UnknownError(error)
            }
        }

    /**
     * Returns every contact of the user as a list. A 204 reply yields NoContent rather than an
     * empty list.
     */
    suspend fun getContacts(userId: Long): Either<NetworkError, SuccessResult<List<Contact>>> =
        Either.catch { httpClient.get("api/v3.5/users/$userId/contacts") }
        .map { response ->
            if (response.status.value == 204) NoContent else Success(response.body<List<Contact>>())
        }.mapLeft { error ->
            when (error) {
                is ResponseException -> ApiError(error.response.body<GHSError>(), error.response.status.value)
                is IOException -> ConnectionError(error)
                else -> UnknownError(error)
            }
        }

    /**
     * Asks the server for the user's latest activity. If the server answers 204, for example when
     * no activity exists, the result is NoContent rather than a null Activity.
     */
    suspend fun getLatestActivity(userId: Long): Either<NetworkError, SuccessResult<Activity>> =
        Either.catch { httpClient.get("api/v3.6/users/$userId/activities/latest") }
        .map { response ->
            if (response.status.value == 204) NoContent else Success(response.body<Activity>())
        }.mapLeft { error ->
            when (error) {
                is ResponseException -> ApiError(error.response.body<GHSError>(), error.response.status.value)
                is IOException -> ConnectionError(error)
                else -> UnknownError(error)
            }
        }

    /**
     * Fetches one page of team leaders, wrapped in GHSPagedResponse.
     */
    suspend fun getTeamLeaders(userId: Long, page: Int): Either<NetworkError,
    SuccessResult<GHSPagedResponse<User>>> = Either.catch {
    httpClient.get("api/v3.5/users/$userId/teamleaders") {
        // The page number is sent as a query parameter, so page 2 requests teamleaders?page=2. The
        // value is passed through unchecked, and how pages are numbered is up to the server.
        parameter("page", page) } }
        .map { response ->
            if (response.status.value == 204) NoContent else Success(response.body<GHSPagedResponse<User>>())
        }.mapLeft { error ->
            when (error) {
                is ResponseException -> ApiError(error.response.body<GHSError>(), error.response.status.value)
                is IOException -> ConnectionError(error)
                else -> UnknownError(error)
            }
        }

    /**
     * A PUT with a BluetoothButton body to the vbttn resource. It pairs with cancelVbttn, which
     * sends DELETE to the same path. Any success reply is reduced to NoContent or Success(Unit).
     */
    suspend fun pressVbttn(userId: Long, body: BluetoothButton?):
    Either<NetworkError, SuccessResult<Unit>> = Either.catch {
    httpClient.put("api/v3.5/users/$userId/vbttn") {
    contentType(ContentType.Application.Json)
    setBody(body) } }
        .map { response ->
            if (response.status.value == 204) NoContent else Success(response.body<Unit>())
        }.mapLeft { error ->
            when (error) {
                is ResponseException -> ApiError(error.response.body<GHSError>(), error.response.status.value)
                is IOException -> ConnectionError(error)
                else -> UnknownError(error)
            }
        }

    /**
     * Posts the Activity to the panic sub-path. The server's reply is decoded as the resulting
     * Activity unless it answers 204.
     */
    suspend fun triggerPanic(
        userId: Long,
        body: Activity?
    ): Either<NetworkError, SuccessResult<Activity>> =
        Either.catch {
            httpClient.post("api/v3.6/users/$userId/activities/panic") {
            contentType(ContentType.Application.Json)
            setBody(body) }
        }.map { response ->
            if (response.status.value == 204) NoContent else Success(response.body<Activity>())
        }.mapLeft { error ->
            when (error) {
                is ResponseException -> ApiError(error.response.body<GHSError>(), error.response.status.value)
                is IOException -> ConnectionError(error)
                else -> UnknownError(error)
            }
        }

    /**
     * Only this endpoint has no userId in its path, because it creates the user. The returned User
     * is the server's decoded copy, not the object passed in.
     */
    suspend fun createUser(body: User?): Either<NetworkError, SuccessResult<User>> =
        Either.catch {
        httpClient.post("api/v3.5/users") {
        contentType(ContentType.Application.Json)
        setBody(body) } }
        .map { response ->
            if (response.status.value == 204) NoContent else Success(response.body<User>())
        }.mapLeft { error ->
            when (error) {
                is ResponseException -> ApiError(error.response.body<GHSError>(), error.response.status.value)
                is IOException -> ConnectionError(error)
                else -> UnknownError(error)
            }
        }

    /**
     * Starts an activity by posting to the start sub-path. It differs from createActivity and
     * triggerPanic only in the path segment, since all three send and return Activity.
     */
    suspend fun startActivity(userId: Long,
    body: Activity?): Either<NetworkError, SuccessResult<Activity>> =
        Either.catch {
            httpClient.post("api/v3.6/users/$userId/activities/start") {
            contentType(ContentType.Application.Json)
            setBody(body) }
        }.map { response ->
            if (response.status.value == 204) NoContent else Success(response.body<Activity>())
        }.mapLeft { error ->
            when (error) {
                is ResponseException -> ApiError(error.response.body<GHSError>(), error.response.status.value)
                is IOException -> ConnectionError(error)
                else -> UnknownError(error)
            }
        }

    /**
     * Sends DELETE to the same vbttn path that pressVbttn writes with PUT. No body is sent, and
     * the result is NoContent or Success(Unit).
     */
    suspend fun cancelVbttn(userId: Long): Either<NetworkError, SuccessResult<Unit>> =
        Either.catch { httpClient.delete("api/v3.5/users/$userId/vbttn") }
        .map { response ->
            if (response.status.value == 204) NoContent else Success(response.body<Unit>())
        }.mapLeft { error ->
            when (error) {
                is ResponseException -> ApiError(error.response.body<GHSError>(), error.response.status.value)
                is IOException -> ConnectionError(error)
                else -> UnknownError(error)
            }
        }

    /**
     * Updates a user with PUT to the v3.5 user path. On a non-204 reply the server's JSON is
     * decoded back into a User, so the caller gets the stored state rather than the object it
     * sent.
     */
    suspend fun updateUser(userId: Long, body: User?): Either<NetworkError,
        SuccessResult<User>> =
        Either.catch {
            httpClient.put("api/v3.5/users/$userId") {
                contentType(ContentType.Application.Json)
                setBody(body)
            }
        }.map { response ->
            if (response.status.value == 204) NoContent else Success(response.body<User>())
        }.mapLeft { error ->
            when (error) {
                is ResponseException -> ApiError(error.response.body<GHSError>(), error.response.status.value)
                is IOException -> ConnectionError(error)
                else -> UnknownError(error)
            }
        }
}
