package app

import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The ids of the signed-in user's favourite tasks.
 */
@Singleton
class FavouriteTasksRepository @Inject constructor() {
    val favourites = MutableStateFlow<Set<Long>>(emptySet())
}
