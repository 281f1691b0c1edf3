/*
 * Wraps the authentication-related HTTP endpoints (app versions, password and authorization-code
 * token exchange, token refresh, login options, password reset, FCM token registration and auth
 * upgrade) behind suspend functions on one shared Ktor client. Every method runs the request
 * inside Either.catch and then goes through the same two steps: map turns the raw response into
 * NoContent or a SuccessResult holding the typed body, and mapLeft turns the caught throwable into
 * one of three error types. No state is kept between calls, so the methods can be called in any
 * order.
 */
package app.api

import app.data.models.AppVersions
import app.data.models.AuthResponse
import app.data.models.GHSError as ErrorResponse
import app.data.models.LoginOptions
import app.data.models.PasswordResetRequest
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
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.http.parameters
import java.io.IOException

/**
 * Paths are relative, so they resolve against whatever default request URL the injected client is
 * configured with; that client's JSON setup and response validation also decide how bodies are
 * parsed and whether error statuses arrive as ResponseException.
 */
class AuthApi2(private val httpClient: HttpClient) {

    // Each call: a 204 response becomes NoContent, any other response body is parsed;
    // failures become ApiError (server error body + status), NetworkError (I/O) or UnknownError.

    suspend fun getAppVersions(sku: String) =
        Either.catch {
            // The sku goes in as a URL-encoded query parameter. For example, a 204 reply gives
            // NoContent, a 200 reply gives SuccessResult(AppVersions), and a thrown
            // ResponseException with status 401 gives ApiError(parsed error body, 401). The error
            // body is parsed inside mapLeft, outside Either.catch, so an exception raised while
            // parsing it propagates to the caller.
            httpClient.get("api/v3.5/versions") { parameter("sku", sku) }
        }.map { response ->
            if (response.status.value == 204) NoContent else SuccessResult(response.body<AppVersions>())
        }.mapLeft { error ->
            when (error) {
                is ResponseException -> ApiError(error.response.body<ErrorResponse>(), error.response.status.value)
                is IOException -> NetworkError(error)
                else -> UnknownError(error)
            }
        }

    /**
     * This is the password login. It posts to the same token endpoint as authorize, authenticate
     * and refreshToken, and the server can only tell them apart by the form fields; this form
     * carries identifier and password and no grant_type.
     */
    suspend fun login(
        identifier: String,
        password: String,
        clientId: String,
        authKey: String,
        fcmToken: String,
        deviceId: String,
    ) =
        Either.catch {
            // submitForm sends a POST with an application/x-www-form-urlencoded body built from
            // the parameters below.
            httpClient.submitForm(
                url = "api/v3.5/auth/token",
                formParameters = parameters {
                    append("identifier", identifier)
                    append("password", password)
                    append("client_id", clientId)
                    append("auth_key", authKey)
                    append("fcm_token", fcmToken)
                    append("device_id", deviceId)
                }
            )
        }.map { response ->
            if (response.status.value == 204) NoContent else SuccessResult(response.body<AuthResponse>())
        }.mapLeft { error ->
            when (error) {
                is ResponseException -> ApiError(error.response.body<ErrorResponse>(), error.response.status.value)
                is IOException -> NetworkError(error)
                else -> UnknownError(error)
            }
        }

    /**
     * This endpoint lives under v3.6 while most other calls here use v3.5. It sends only the
     * identifier, as a form field rather than a query parameter.
     */
    suspend fun getLoginOptions(identifier: String) =
        Either.catch {
            httpClient.submitForm(
                url = "api/v3.6/auth/login-options",
                formParameters = parameters {
                    append("identifier", identifier)
                }
            )
        }.map { response ->
            if (response.status.value == 204) NoContent else SuccessResult(response.body<LoginOptions>())
        }.mapLeft { error ->
            when (error) {
                is ResponseException -> ApiError(error.response.body<ErrorResponse>(), error.response.status.value)
                is IOException -> NetworkError(error)
                else -> UnknownError(error)
            }
        }

    /**
     * A successful non-204 reply is read as Unit, so the response content is discarded and only
     * the outcome matters.
     */
    suspend fun resetPassword(body: PasswordResetRequest?) =
        Either.catch {
            httpClient.post("api/v3.5/auth/reset-password") {
                contentType(ContentType.Application.Json)
                // With the JSON content type set, the client's configured serializer encodes the
                // request object. The parameter is nullable, so null can reach setBody.
                setBody(body)
            }
        }.map { response ->
            if (response.status.value == 204) NoContent else SuccessResult(response.body<Unit>())
        }.mapLeft { error ->
            when (error) {
                is ResponseException -> ApiError(error.response.body<ErrorResponse>(), error.response.status.value)
                is IOException -> NetworkError(error)
                else -> UnknownError(error)
            }
        }

    suspend fun registerFcmToken(token: String) =
        Either.catch {
            // This is a PUT, not a POST. As with resetPassword, a successful reply carries no
            // parsed data.
            httpClient.put("api/v3.6/auth/fcm") {
                contentType(ContentType.Application.Json)
                // The body is a single-entry map serialized as a JSON object with one "token" key.
                setBody(mapOf("token" to token))
            }
        }.map { response ->
            if (response.status.value == 204) NoContent else SuccessResult(response.body<Unit>())
        }.mapLeft { error ->
            when (error) {
                is ResponseException -> ApiError(error.response.body<ErrorResponse>(), error.response.status.value)
                is IOException -> NetworkError(error)
                else -> UnknownError(error)
            }
        }

    suspend fun upgradeAuth(accessToken: String) =
        Either.catch {
            httpClient.get("api/v3.4/auth/upgrade") {
                // The header value is sent exactly as given, with no scheme added. Any prefix the
                // server expects must therefore already be part of accessToken.
                headers { append(HttpHeaders.Authorization, accessToken) }
            }
        }.map { response ->
            if (response.status.value == 204) NoContent else SuccessResult(response.body<AuthResponse>())
        }.mapLeft { error ->
            when (error) {
                is ResponseException -> ApiError(error.response.body<ErrorResponse>(), error.response.status.value)
                is IOException -> NetworkError(error)
                else -> UnknownError(error)
            }
        }

    /**
     * This is the authorization-code exchange. It always sends grant_type "authorization_code"
     * together with the provider and redirect URI, and the reply is parsed as AuthResponse.
     */
    suspend fun authorize(
        clientId: String,
        code: String,
        redirectUri: String,
        scope: String,
        provider: String,
        deviceId: String,
    ) =
        Either.catch {
            httpClient.submitForm(
                url = "api/v3.5/auth/token",
                formParameters = parameters {
                    append("client_id", clientId)
                    append("code", code)
                    append("redirect_uri", redirectUri)
                    append("scope", scope)
                    append("provider", provider)
                    append("device_id", deviceId)
                    // The grant type is fixed here, unlike refreshToken, where the caller supplies
                    // it.
                    append("grant_type", "authorization_code")
                }
            )
        }.map { response ->
            if (response.status.value == 204) NoContent else SuccessResult(response.body<AuthResponse>())
        }.mapLeft { error ->
            when (error) {
                is ResponseException -> ApiError(error.response.body<ErrorResponse>(), error.response.status.value)
                is IOException -> NetworkError(error)
                else -> UnknownError(error)
            }
        }

    /**
     * This method sends exactly the same form fields, to the same endpoint, as authorize, so both
     * produce the same request for the same arguments.
     */
    suspend fun authenticate(
        clientId: String,
        code: String,
        redirectUri: String,
        scope: String,
        provider: String,
        deviceId: String,
    ) =
        Either.catch {
            httpClient.submitForm(
                url = "api/v3.5/auth/token",
                formParameters = parameters {
                    append("client_id", clientId)
                    append("code", code)
                    append("redirect_uri", redirectUri)
                    append("scope", scope)
                    append("provider", provider)
                    append("device_id", deviceId)
                    append("grant_type", "authorization_code")
                }
            )
        }.map { response ->
            if (response.status.value == 204) NoContent else SuccessResult(response.body<AuthResponse>())
        }.mapLeft { error ->
            when (error) {
                is ResponseException -> ApiError(error.response.body<ErrorResponse>(), error.response.status.value)
                is IOException -> NetworkError(error)
                else -> UnknownError(error)
            }
        }

    /**
     * This is the only token request that includes client_secret. It receives the same
     * AuthResponse shape as the other token calls.
     */
    suspend fun refreshToken(
        clientId: String,
        clientSecret: String,
        refreshToken: String,
        grantType: String,
        scope: String,
    ) =
        Either.catch {
            httpClient.submitForm(
                url = "api/v3.5/auth/token",
                formParameters = parameters {
                    append("client_id", clientId)
                    append("client_secret", clientSecret)
                    append("refresh_token", refreshToken)
                    // The grant type is passed through unchecked, so the caller decides which
                    // grant the server applies to this refresh.
                    append("grant_type", grantType)
                    append("scope", scope)
                }
            )
        }.map { response ->
            if (response.status.value == 204) NoContent else SuccessResult(response.body<AuthResponse>())
        }.mapLeft { error ->
            when (error) {
                is ResponseException -> ApiError(error.response.body<ErrorResponse>(), error.response.status.value)
                is IOException -> NetworkError(error)
                else -> UnknownError(error)
            }
        }
}
