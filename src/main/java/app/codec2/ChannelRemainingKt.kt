package app.codec2

import io.ktor.utils.io.n_2
import io.ktor.utils.io.s_2

/**
 * Reads the remaining content of this channel, with no size limit.
 */
public suspend fun s_2.readRemaining() =
    (this as n_2).v(Long.MAX_VALUE)
