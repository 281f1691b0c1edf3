/*
 * Copies up to a byte limit from one channel to another. copyTo rejects copying a channel into
 * itself and returns 0 for a zero limit. When both sides are n_2 it hands the work to dst.j;
 * otherwise copyToSlow loops through one pooled ChannelBuffer. On failure dst gets a(t) before the
 * error is rethrown, and the buffer goes back to the pool in finally either way.
 */
package app.codec2

import chunk.ChannelBuffer
import io.ktor.utils.io.n_2
import io.ktor.utils.io.o_2
import io.ktor.utils.io.s_2
import pool.ChannelDispatcher

public suspend fun s_2.copyTo(dst: o_2, limit: Long): Long {
    require(this !== dst)

    if (limit == 0L) {
        return 0L
    }

    if (this is n_2 && dst is n_2) {
        return dst.j(this, limit)
    }

    return copyToSlow(dst, limit)
}

public suspend fun s_2.copyToSlow(dst: o_2, limit: Long): Long {
    val buffer = ChannelDispatcher.pool.borrow() as ChannelBuffer
    var bytesCopied = 0L
    val flushOnEachWrite = !(dst as n_2).b

    try {
        var remainingLimit = limit
        // The loop ends when the limit is used up or r returns -1. For example, limit 10000 with a
        // 4096-capacity buffer asks for 4096, 4096, then 1808 when each read fills its request.
        while (remainingLimit != 0L) {
            val size = minOf(buffer.capacity.toLong(), remainingLimit).toInt()
            buffer.readPosition = buffer.startGap
            buffer.writePosition = buffer.readPosition
            buffer.limit = size
            val rc = (this as n_2).r(buffer)

            if (rc == -1) {
                break
            }

            dst.M(buffer)
            if (buffer.writePosition > buffer.readPosition) {
                // write the rest that is still in the buffer
                dst.P(buffer)
            }

            bytesCopied += rc

            if (flushOnEachWrite && (this as n_2).l() == 0) {
                dst.k(1)
            }

            remainingLimit = limit - bytesCopied
        }
    } catch (t: Throwable) {
        dst.a(t)
        throw t
    } finally {
        buffer.release(ChannelDispatcher.pool)
    }

    return bytesCopied
}
