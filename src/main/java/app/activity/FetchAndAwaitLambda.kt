/*
 * Waits for the first AuthApi the flow emits and returns its current-user fetch.
 */
package app.activity

import app.api.AuthApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class FetchAndAwaitLambda(private val source: Flow<AuthApi>) {
    suspend operator fun invoke(): Any? {
        val api = source.first()
        return api.fetchCurrentUser()
    }
}
