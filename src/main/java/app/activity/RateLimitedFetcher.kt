/*
 * Runs one fetch at a time under a mutex and answers from the current state while the last
 * successful fetch is younger than the given timeout. Otherwise it calls the service: a success
 * updates the state and stamps the fetch time, a RecoverableError falls back to the current state,
 * and any other error is returned. awaitResult clears the stamp, so the following fetch goes to
 * the service.
 */
package app.activity

import app.bridge.DataSource as Bridge
import app.coroutine.SuspendDispatcher
import app.errors.RecoverableError
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.recover
import arrow.core.right
import com.belvitra.core.data.endpoints.Error
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class RateLimitedFetcher<T>(
    bridge: Bridge<T>,
    coroutineScope: CoroutineScope,
    associatedTask: T,
    val service: SuspendDispatcher<T>,
    val timeout: Duration = Duration.INFINITE
) : BaseRequestHandler<T>(
    bridge = bridge,
    coroutineScope = coroutineScope,
    associatedTask = associatedTask,
), DataSource {
    private var lastFetchTime: Long? = null
    private val mutex: Mutex by lazy { Mutex() }
    override suspend fun awaitResult() {
        super.awaitResult()
        lastFetchTime = null
    }
    suspend fun fetchWithTimeout(timeout: Duration): Either<Error, T> =
        mutex.withLock {
            // A fetch younger than the timeout is answered from the current state.
            val cached: Either<Error, T>? = recover<Nothing?, Either<Error, T>?>({
                val now = System.currentTimeMillis()
                // With no stamped fetch, raising null skips the cached path.
                val lastTime = lastFetchTime ?: raise(null)
                // For example, with a 5 s timeout, a fetch 3000 ms ago gives 3 s and returns the
                // state, while one 5000 ms ago equals the timeout and fetches again.
                val delta = (now - lastTime).milliseconds
                if (delta >= timeout) {
                    raise(null)
                }
                val result = this@RateLimitedFetcher.state.value
                result.right()
            }) { it }
            if (cached != null) {
                return@withLock cached
            }
            val result = when (val response = service.fetch()) {
                is Either.Left -> either<Error, T> {
                    val error = response.value
                    // Only a recoverable error falls back to the current state.
                    if (error !is RecoverableError) {
                        raise(error)
                    }
                    this@RateLimitedFetcher.state.value
                }
                is Either.Right -> response
            }
            // A recoverable error's fallback is also a Right, so the unchanged state is written
            // back and the fetch time is stamped, which opens a new freshness window.
            if (result is Either.Right) {
                val value = result.value
                updateState { value }
                lastFetchTime = System.currentTimeMillis()
            }
            result
        }
    suspend fun fetchCapped(): Either<Error, T> {
        // Limits the window to at most 5 seconds: the default infinite timeout becomes 5 s, and a
        // 2 s timeout stays 2 s.
        return fetchWithTimeout(minOf(5.seconds, timeout))
    }
}
