package app.coroutine

import arrow.core.Either
import com.belvitra.core.data.endpoints.Error

/** Fetches a store's value from where it comes from (the server): the value, or why not. */
fun interface SuspendDispatcher<T> {
    suspend fun fetch(): Either<Error, T>
}
