/*
 * Fills a form parameter builder with OAuth token request fields, and the mode picks the field
 * names. As a function from ParametersBuilder to Unit, an instance can be passed wherever a
 * builder lambda is expected. Each call appends, so invoking it twice on one builder adds every
 * field twice.
 */
package app.api

import io.ktor.http.ParametersBuilder

class OAuthParametersBuilder(
    private val clientId: String,
    private val clientSecret: String,
    private val credential: String,
    private val secondary: String,
    private val grantType: String,
    private val scope: String,
    private val mode: Int
) : (ParametersBuilder) -> Unit {

    // Mode 0 sends a username/password grant; the other modes send an id token with its provider
    override fun invoke(p1: ParametersBuilder) {
        when (mode) {
            0 -> {
                p1.append("client_id", clientId)
                p1.append("client_secret", clientSecret)
                p1.append("username", credential)
                p1.append("password", secondary)
                p1.append("grant_type", grantType)
                p1.append("scope", scope)
            }
            // Mode 1 and every value other than 0 append the same six fields in the same order, so
            // any nonzero mode, negatives included, behaves like mode 1.
            1 -> {
                p1.append("client_id", clientId)
                p1.append("client_secret", clientSecret)
                p1.append("id_token", credential)
                p1.append("provider", secondary)
                p1.append("grant_type", grantType)
                p1.append("scope", scope)
            }
            else -> {
                p1.append("client_id", clientId)
                p1.append("client_secret", clientSecret)
                p1.append("id_token", credential)
                p1.append("provider", secondary)
                p1.append("grant_type", grantType)
                p1.append("scope", scope)
            }
        }
    }
}
