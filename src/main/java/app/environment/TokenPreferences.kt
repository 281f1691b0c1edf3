/*
 * Wraps an AuthTokenStore so it can be passed around as one value.
 */
package app.environment

import app.auth.storage.AuthTokenStore

class TokenPreferences(
    val ghsPreferences: AuthTokenStore
)
