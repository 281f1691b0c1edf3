/*
 * Serializable authentication reply; every field is nullable with a null default, so missing JSON
 * keys decode without error.
 */
package app.data.models

import kotlinx.serialization.Serializable

@Serializable
data class AuthResponse(
    val tokenType: String? = null,
    val token: String? = null,
    val expiresAt: Long? = null,
    val refreshToken: String? = null,
    val refreshExpiresAt: Long? = null,
    val expiresInSeconds: Long? = null,
    val organisations: List<Organisation>? = null,
    val loginDomain: String? = null,
)
