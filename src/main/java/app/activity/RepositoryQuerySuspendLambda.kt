/*
 * Returns fetchContacts' Either unchanged; ContactsRepository wraps this in RateLimit for its list
 * reloads.
 */
package app.activity

import app.UserRepository
import arrow.core.Either
import com.belvitra.core.data.endpoints.Error

class RepositoryQuerySuspendLambda(
    private val repository: UserRepository,
) : suspend () -> Any? {
    override suspend fun invoke(): Either<Error, Any?> = repository.fetchContacts()
}
