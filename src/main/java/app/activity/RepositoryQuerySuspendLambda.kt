package app.activity

/**
 * Parameterless query that ContactsRepository passes to LiveQuery.
 */
class RepositoryQuerySuspendLambda(
    private val repository: UserRepository,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = repository.fetchContacts()
}
