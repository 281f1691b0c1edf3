/*
 * Converts each item with the charset, transformer and channel, then passes the result on to the
 * wrapped source.
 */
package io.channel

import io.ktor.utils.io.ByteReadChannel
import java.nio.charset.Charset

class ContentWriter(
    val source: hc.k,
    val charset: Charset,
    val transformer: mb.a_2,
    val channel: ByteReadChannel,
    val mode: Int,
) : hc.k {
    override suspend fun g(item: Any?) {
        // Mode 0 casts the item to fb.j_2 and calls a; any other mode casts it to gb.k and calls
        // b, and a mismatched item throws ClassCastException.
        when (mode) {
            0 -> source.g(
                (item as fb.j_2).a(
                    charset, transformer, channel
                )
            )

            else -> source.g(
                (item as gb.k).b(
                    charset, transformer, channel
                )
            )
        }
    }
}
