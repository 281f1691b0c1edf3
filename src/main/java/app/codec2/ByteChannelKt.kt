package app.codec2

import io.ktor.utils.io.n_2
import java.nio.ByteBuffer

/** Creates a channel backed by [content]. */
fun wrapBytes(content: ByteArray): n_2 = ByteBuffer.wrap(content, 0, content.size).let(::n_2)
