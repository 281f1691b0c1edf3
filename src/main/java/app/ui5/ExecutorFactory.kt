package app.ui5

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.min

/** Build a fixed-size pool of cores - 1 threads, kept between 2 and 4. */
internal fun newFixedThreadPool2(daemon: Boolean): ExecutorService = Executors.newFixedThreadPool(min(Runtime.getRuntime().availableProcessors() - 1, 4).coerceAtLeast(2), NamedThreadFactory(daemon))

/** Maps the zero-based index 0..2 to 1..3; anything else to 1. */
internal fun findMatchingOneBased(i: Int): Int = when (i) {
    // Negative or out-of-range indices give 1, the same result as index 0.
    0 -> 1
    1 -> 2
    2 -> 3
    else -> 1
}
