package app.activity

import app.bridge.DataSource
import app.coroutine.RateLimit
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.nanoseconds
import kotlinx.coroutines.CoroutineScope

/**
 * A store (see [BaseRequestHandler]) that is also refreshed from the server: [rateLimit] fetches
 * its value, which stays fresh for [interval] (RateLimitedFetcher does the fetching), and
 * [maxRetries] is how often a failed refresh is retried. Java subclasses pass [interval] as a
 * Duration's raw value.
 */
abstract class BaseRepository(
    dataSource: DataSource<Any?>,
    scope: CoroutineScope,
    initialValue: Any?,
    val rateLimit: RateLimit,
    interval: Long,
    val maxRetries: Int,
) : RateLimitedFetcher<Any?>(dataSource, scope, initialValue, rateLimit, durationOf(interval)) {

    val interval: Duration get() = timeout

    /** The current value. */
    val value: Any?
        get() = state.value

    /**
     * Replaces the value with [transform] applied to it (the stores' lambda-group objects, such as
     * RouteTransform, are such transforms).
     */
    suspend fun execute(transform: (Any?) -> Any?) = runWith(transform)
}

// A Duration's raw value: nanoseconds when its low bit is clear, else milliseconds.
private fun durationOf(raw: Long): Duration =
    if ((raw and 1L) == 0L) (raw shr 1).nanoseconds else (raw shr 1).milliseconds
