/*
 * Looks up one record through repository.fetchById using the given id.
 */
package app.activity

class IndexedSuspendLambda(
    private val repository: UserRepository,
) : suspend (Int) -> Any? {
    override suspend fun invoke(id: Int): Any? = repository.fetchById(id)
}
