package app.codec2

import io.ktor.utils.io.o_2
import io.ktor.utils.io.p_2

/**
 * Copy up to [limit] bytes from this channel to [dst], then call `a(null)` on [dst].
 */
public suspend fun o_2.copyBounded(dst: p_2, limit: Long): Long {
    val copied = copyTo(dst, limit)
    // Not reached when copyTo throws, so dst is only told a(null) after a finished copy.
    dst.a(null)
    return copied
}
