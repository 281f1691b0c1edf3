/*
 * Runs the continuation alongside a delay and returns only after both finish, so a call lasts at
 * least delayMs even when the continuation ends sooner.
 */
package app.flow2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay

class ParallelEventsLambda(
    private val delayMs: Long,
    private val continuation: suspend () -> Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val deferred = arrayOf(
            scope.async { delay(delayMs) },
            scope.async { continuation() }
        )
        awaitAll(*deferred)
    }
}
