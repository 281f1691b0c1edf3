package app.calnolin.ui

import app.activity.BaseRepository
import app.state.StatusError
import app.state.StatusLoaded
import arrow.core.Either

class RemoteLoadJob(
    private val repository: StartDependencies,
) {
    /**
     * Maps the fetch outcome to a UI status: Right becomes StatusLoaded and Left becomes
     * StatusError, each carrying the value unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun load(): Any =
        when (val result = (repository.getLatestTaskRepository as BaseRepository<Any>).fetch()) {
            is Either.Right -> StatusLoaded(result.value)
            is Either.Left -> StatusError(result.value)
        }
}
