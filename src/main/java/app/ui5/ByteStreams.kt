/*
 * Reads an entire input into one byte array by filling a queue of growing chunks, then joining
 * them, with a cap of Int.MAX_VALUE - 8 bytes. toByteArray produces the chunks in read order and
 * counts the bytes; concatChunks then drains the queue front to back. A map helper attaches
 * Compose views to a MapView through one shared holder view.
 */
package app.ui5

import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.AbstractComposeView
import app.map.ComposeViewAttachment
import app.map.ComposeViewHolder
import com.android.volley.toolbox.c_2
import com.google.android.gms.maps.MapView
import java.io.IOException
import java.util.ArrayDeque
import java.util.Arrays
import kotlin.math.max
import kotlin.math.min

/**
 * Copies exactly totalLength bytes from the chunks in order, so the last chunk may be used only in
 * part. For example, chunks of 128 and 512 with totalLength 300 take all 128 bytes of the first,
 * then 172 of the second.
 */
fun concatChunks(chunks: ArrayDeque<ByteArray>, totalLength: Int): ByteArray {
    if (chunks.isEmpty()) return ByteArray(0)

    val first = chunks.remove()
    if (first.size == totalLength) return first
    val result = Arrays.copyOf(first, totalLength)
    var bytesCopied = first.size
    var bytesToCopy = totalLength - bytesCopied
    while (bytesToCopy > 0) {
        val nextChunk = chunks.remove()
        val numBytes = min(bytesToCopy, nextChunk.size)
        System.arraycopy(nextChunk, 0, result, bytesCopied, numBytes)
        bytesCopied += numBytes
        bytesToCopy -= numBytes
    }
    return result
}

/**
 * Adds [view] to the shared [ComposeViewHolder] of this [MapView], creating the holder on first use,
 * and attaches [parentComposition] to it.
 */
fun MapView.setComposeView(view: AbstractComposeView, parentComposition: CompositionContext) {
    val composeViewHolder = findViewById<ComposeViewHolder>(R.id.compose_view_holder)
        ?: ComposeViewHolder(context).apply {
            // The id lets later calls find this holder, so each call after the first reuses it
            // instead of adding another.
            id = R.id.compose_view_holder
            this@setComposeView.addView(this)
        }

    composeViewHolder.addView(view)
    view.setParentCompositionContext(parentComposition)
    ComposeViewAttachment(composeViewHolder, view)
}

@Throws(IOException::class)
fun toByteArray(input: c_2): ByteArray {
    val chunks = ArrayDeque<ByteArray>(20)
    // This evaluates to 128: highestOneBit(0) is 0, max raises that to 128, and min keeps it.
    var bufferSize = min(8192, max(128, Integer.highestOneBit(0) * 2))
    var totalRead = 0
    while (totalRead < Int.MAX_VALUE - 8) {
        // request at most Int.MAX_VALUE - 8 bytes
        val maxBytesToRead = min(bufferSize, Int.MAX_VALUE - 8 - totalRead)
        val chunk = ByteArray(maxBytesToRead)
        chunks.add(chunk)

        var bytesRead = 0
        while (bytesRead < maxBytesToRead) {
            val n = input.read(chunk, bytesRead, maxBytesToRead - bytesRead)
            if (n == -1) {
                return concatChunks(chunks, totalRead)
            }
            bytesRead += n
            totalRead += n
        }

        // Grow the next buffer, saturating at the Int range.
        val grown = bufferSize.toLong() * (if (bufferSize < 4096) 4 else 2)
        bufferSize = when {
            grown > Int.MAX_VALUE -> Int.MAX_VALUE
            grown < Int.MIN_VALUE -> Int.MIN_VALUE
            else -> grown.toInt()
        }
    }

    // This is reached only after exactly the cap has been read; one more byte means the data
    // cannot fit.
    if (input.read() != -1) {
        throw OutOfMemoryError("input is too large to fit in a byte array")
    }

    return concatChunks(chunks, Int.MAX_VALUE - 8)
}
