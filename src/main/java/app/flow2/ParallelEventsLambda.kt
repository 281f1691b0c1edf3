package app.flow2

import app.coroutines.CoroutineLauncher
import app.coroutines.CoroutineScope
import app.coroutines.DelayHelper

class ParallelEventsLambda(
    private val delayMs: Long,
    private val continuation: suspend () -> Any?
) {
    suspend fun invoke(scope: CoroutineScope) {
        val deferred = arrayOf(
            CoroutineLauncher.async(scope) { DelayHelper.delay(delayMs) },
            CoroutineLauncher.async(scope) { continuation() }
        )
        // Both run concurrently, so invoke takes at least delayMs even if continuation finishes
        // sooner.
        CoroutineLauncher.awaitAll(*deferred)
    }
}
