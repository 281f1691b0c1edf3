/*
 * Packs two floats into one Long and runs serializers over raw Java streams. Each codec call
 * borrows pooled buffers and returns them in a finally block, so they go back even when the codec
 * throws.
 */
package app.ui5

import java.io.InputStream
import java.io.OutputStream

object SerializationStreams {

    @JvmStatic
    fun packFloats(val1: Float, val2: Float): Long {
        // val1's raw bits fill the high 32 bits and val2's the low 32. The mask keeps a negative
        // v2 from sign-extending over the high half. For example, 1.0f and 2.0f give
        // 0x3F80000040000000.
        val v1 = val1.toRawBits().toLong()
        val v2 = val2.toRawBits().toLong()
        return v2 and 0xFFFFFFFFL or (v1 shl 32)
    }

    @JvmStatic
    fun <T> deserializeFrom(
        brandedDispatcher: tc.d_2,
        deserializer: oc.a_2<T>,
        stream: InputStream,
    ): T {
        val stateHolder = k2.c_2(stream)
        // The reader is captured before the try so the finally block can still reach its buffer.
        val jsonReader = stateHolder.e as uc.k

        return try {
            uc.w_2.j(brandedDispatcher, deserializer, stateHolder)
        } finally {
            // hands the reader's byte buffer back to the shared pool
            val instance: uc.g_2 = uc.e_2.c
            val value = jsonReader.c.array()
            instance.a(value)
        }
    }

    @JvmStatic
    fun <T> serializeTo(
        dispatcher: tc.d_2,
        serializer: oc.a_2<T>,
        value: T,
        stream: OutputStream
    ) {
        // A 512-byte buffer and a 128-char buffer are taken from the pools before writing. Both
        // are released only after stateHolder.h() has run.
        val stateHolder = N6.m_2()
        stateHolder.e = stream
        val byteBuffer = uc.f_2.c.c(512)
        stateHolder.k = byteBuffer
        val charBuffer = uc.h_2.c.d(128)
        stateHolder.n = charBuffer

        try {
            uc.w_2.l(dispatcher, stateHolder, serializer, value)
        } finally {
            stateHolder.h()
            // the writer may have replaced its char buffer, so the current one is released
            uc.h_2.c.b(stateHolder.n as CharArray)
            uc.f_2.c.a(byteBuffer)
        }
    }
}
