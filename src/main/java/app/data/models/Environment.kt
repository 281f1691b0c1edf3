/*
 * Serializable value holding an environment's domain, client credentials and optional login
 * domain; withLoginDomain returns a changed copy.
 */
package app.data.models

import kotlinx.serialization.Serializable

@Serializable
data class Environment(
        val domain: String,
        val clientId: String,
        val clientSecret: String,
        val loginDomain: String? = null
) {
    fun withLoginDomain(loginDomain: String?) = copy(loginDomain = loginDomain)

    companion object
}
