package app.bridge

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * A [DataSource] whose value lives in memory for the life of the process, starting at [initial].
 */
class MemoryDataSource<T>(initial: T) : DataSource<T> {
    private val value = MutableStateFlow(initial)

    override fun updates(): Flow<T> = value

    override suspend fun update(transform: (T) -> T) {
        value.update(transform)
    }
}
