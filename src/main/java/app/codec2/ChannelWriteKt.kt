package app.codec2

import io.ktor.utils.io.n_2
import io.ktor.utils.io.v_2

/**
 * Write bytes to channel
 */
public suspend fun v_2.writeBytes(
    bytes: ByteArray,
) {
    (this as n_2).N(bytes, bytes.size)
}
