package app.activity

import kotlinx.coroutines.CoroutineScope

/** Adds the chosen place ([id], [name]) to the recent places of [repository]. */
class InsertPlaceLambda(
    private val repository: PlaceListRepository,
    private val id: String,
    private val name: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = repository.insert(id, name)
}
