package app.ui5

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import okio.Buffer
import java.io.EOFException
import kotlin.math.max
import kotlin.math.min

/**
 * Contrast ratio between [contentColor] (at [alpha], drawn over [surfaceColor]) and
 * [overlayColor] drawn over that result.
 */
fun contrastRatio(contentColor: Color, alpha: Float, overlayColor: Color, surfaceColor: Color): Float {
    val composite = contentColor.copy(alpha = alpha).compositeOver(surfaceColor)
    // The 0.05 added to both luminances keeps the divisor above zero for black, so the ratio stays
    // between 1 and 21.
    val overlayLuminance = overlayColor.compositeOver(composite).luminance() + 0.05F
    val compositeLuminance = composite.luminance() + 0.05F
    return max(overlayLuminance, compositeLuminance) / min(overlayLuminance, compositeLuminance)
}

/**
 * Treats the buffer as text when its first 16 code points (at most 64 bytes) hold no
 * control characters other than whitespace.
 */
fun Buffer.looksLikeText(): Boolean {
    try {
        val prefix = Buffer()
        val byteCount = size.coerceAtMost(64L)
        // copyTo leaves this buffer unread. A multibyte sequence cut off at the copy limit makes
        // readUtf8CodePoint throw EOFException, which counts as not text. An empty buffer counts
        // as text.
        copyTo(prefix, 0, byteCount)
        for (i in 0 until 16) {
            if (prefix.exhausted()) break
            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) return false
        }
        return true
    } catch (e: EOFException) {
        return false
    }
}
