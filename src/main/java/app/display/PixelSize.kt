/*
 * Pairs a width and a height dimension, prints as Size(...), and offers ZERO built from the zero
 * default for both sides.
 */
package app.display

import app.ui.SizeDimension

data class PixelSize(
    val width: SizeDimension,
    val height: SizeDimension
) {

    override fun toString(): String {
        return "Size(width=" + width + ", height=" + height + ")"
    }

    companion object {
        val ZERO = PixelSize(
            width = PixelDefaults.zero,
            height = PixelDefaults.zero
        )
    }
}
