/*
 * Adds fixed client headers to each outgoing OkHttp request and attaches a bearer token from the
 * token store. Without a token, only requests to the listed public paths go on; all others fail
 * before chain.proceed is reached.
 */
package app.network

import app.auth.GhsPreferences
import okhttp3.Interceptor.Chain as ChainRequest
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class AuthHeaderInterceptor(
    val tokenStore: GhsPreferences,
    val userAgent: String,
    val deviceId: String,
) : Interceptor {

    // Paths that may be called without an auth token.
    val publicPaths: Set<String> = setOf(
        "api/v3.6/auth/login-options",
        "api/v3.5/auth/reset-password",
        "api/v3.5/auth/token",
        "api/v3.5/versions",
        "api/v3.4/exists",
        "api/v3.5/users",
    )

    override fun intercept(chain: ChainRequest): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // header() replaces any existing value of the same name instead of adding a second one.
        builder.header("User-Agent", userAgent)
        builder.header("Accept", "application/json")
        builder.header("X-API-Key", "YOUR_API_KEY")
        builder.header("ghs-device-id", deviceId)
        builder.header("ghs-ra-version", "3")

        val token = tokenStore.authToken?.accessToken
        if (token == null) {
            val url: HttpUrl = request.url
            // encodedPath always starts with '/', so dropping it turns '/api/v3.5/versions' into
            // 'api/v3.5/versions'. The query string is not part of it, so matching uses the path
            // alone.
            val path = url.encodedPath.substring(1)
            if (!publicPaths.contains(path)) {
                throw IOException("Auth token not set.")
            }
        } else {
            builder.header("Authorization", "Bearer $token")
        }

        return chain.proceed(builder.build())
    }
}
