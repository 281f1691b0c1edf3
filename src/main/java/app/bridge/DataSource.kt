package app.bridge

import kotlinx.coroutines.flow.Flow

/**
 * Where a store's value lives: [updates] gives every value it takes, [update] changes it.
 */
interface DataSource<T> {
    fun updates(): Flow<T>

    suspend fun update(transform: (T) -> T)
}
