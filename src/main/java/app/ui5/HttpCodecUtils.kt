package app.ui5

import io.ktor.http.ContentType
import io.ktor.utils.io.charsets.name
import java.nio.charset.Charset
import kotlin.experimental.or
import kotlin.experimental.xor

/** Charset named by the charset parameter, or null when absent/unknown. */
internal fun ContentType.charsetOrNull(): Charset? =
    parameter("charset")?.let { name ->
        try {
            // Both IllegalCharsetNameException and UnsupportedCharsetException extend
            // IllegalArgumentException, so a malformed or unsupported name yields null.
            Charset.forName(name)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

/** Doubles a 16-byte block in GF(2^128). */
internal fun doubleBlock(bs: ByteArray): ByteArray {
        require(bs.size == 16) { "value must be a block." }

        val result = bs.copyOf()

        // Left shift 1 bit as 128 bit integer.
        // If the most significant bit is 1, xor with 0x87.
        // -1 = 0xFF = 0b1111_1111
        // -2 = 0xFE = 0b1111_1110
        // -121 = 0x87 = 0b1000_0111
        val msb = 0x80
        val xor = 0x87

        for (i in 0 until 16) {
            // The mask drops the shifted-out bit. For example, 0x81 shl 1 = 0x102, and masking
            // gives 0x02.
            result[i] = ((bs[i].toInt() shl 1) and 0xFE).toByte()
            if (i < 15) {
                // Byte 0 is the most significant, so each byte takes the top bit of the byte after
                // it as its new bit 0.
                result[i] = (result[i] or ((bs[i+1].toInt() and msb) shr 7).toByte())
            }
        }

        // most significant bit of input
        if (bs[0].toInt() and msb == msb) {
            // reduce the block to 128 bits
            // 0x87 = x^7 + x^2 + x^1 + 1
            result[15] = result[15] xor xor.toByte()
        }

        return result
    }

/** Build a content type with the given charset, applying it only to text */
internal fun ContentType.withCharset(charset: Charset): ContentType =
    if (contentType.lowercase() == "text") withParameter("charset", charset.name) else this
