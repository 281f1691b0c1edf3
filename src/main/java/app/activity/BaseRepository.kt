package app.activity

import app.bridge.DataSource
import app.coroutine.RateLimit
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.nanoseconds
import kotlinx.coroutines.CoroutineScope

/**
 * A store (see [BaseRequestHandler]) that is also refreshed from the server: [rateLimit] decides
 * when, [interval] is how long a value stays fresh and [maxRetries] how often a failed refresh is
 * retried. Java subclasses pass [interval] as a Duration's raw value.
 */
abstract class BaseRepository(
    dataSource: DataSource<Any?>,
    scope: CoroutineScope,
    initialValue: Any?,
    val rateLimit: RateLimit,
    interval: Long,
    val maxRetries: Int,
) : BaseRequestHandler<Any?>(dataSource, scope, initialValue) {

    // A Duration's raw value: nanoseconds when its low bit is clear, else milliseconds.
    val interval: Duration =
        if ((interval and 1L) == 0L) (interval shr 1).nanoseconds else (interval shr 1).milliseconds

    /** The current value. */
    val value: Any?
        get() = state.value

    /**
     * Replaces the value with [transform] applied to it (the stores' lambda-group objects, such as
     * RouteTransform, are such transforms).
     */
    suspend fun execute(transform: (Any?) -> Any?) = runWith(transform)
}
