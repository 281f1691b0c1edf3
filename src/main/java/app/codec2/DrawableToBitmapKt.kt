/*
 * Renders a Drawable into a Bitmap of a requested config and size; a null or HARDWARE config
 * becomes ARGB_8888. A BitmapDrawable is returned as is if its bitmap already has that config and
 * either inexact sizes are allowed or the size maps at scale 1.0. Otherwise the mutated drawable
 * is drawn into a new bitmap at the computed size.
 */
package app.codec2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.display.ImageScale
import app.display.PixelSize
import app.image.resolveSize
import app.ui5.computeScale
import kotlin.math.roundToInt

internal fun Drawable.toBitmap(
    config: Bitmap.Config?,
    size: PixelSize,
    scale: ImageScale,
    allowInexactSize: Boolean,
): Bitmap {
    // Fast path: if the input is a bitmap, return it (if allowed).
    val resolvedConfig = if (config != null && config != Bitmap.Config.HARDWARE) config else Bitmap.Config.ARGB_8888
    if (this is BitmapDrawable) {
        val bitmap = this.bitmap
        // PixelSize.ZERO means no size was requested, so the bitmap's own dimensions become the
        // target.
        if (bitmap.config == resolvedConfig && (allowInexactSize || computeScale(
                srcWidth = bitmap.width,
                srcHeight = bitmap.height,
                dstWidth = if (size == PixelSize.ZERO) bitmap.width else size.width.resolveSize(scale),
                dstHeight = if (size == PixelSize.ZERO) bitmap.height else size.height.resolveSize(scale),
                scale = scale,
            ) == 1.0)
        ) {
            return bitmap
        }
    }

    val wrapper = mutate()

    // Determine the size of the source image; 512 px is used when it has none.
    val drawableWidth: Int
    val drawableHeight: Int
    if (wrapper is BitmapDrawable) {
        // Sizes of zero or less fall back to 512, so a drawable with no intrinsic size counts as a
        // 512 by 512 source.
        drawableWidth = (wrapper.bitmap?.width ?: wrapper.intrinsicWidth).takeIf { it > 0 } ?: 512
        drawableHeight = (wrapper.bitmap?.height ?: wrapper.intrinsicHeight).takeIf { it > 0 } ?: 512
    } else {
        drawableWidth = wrapper.intrinsicWidth.takeIf { it > 0 } ?: 512
        drawableHeight = wrapper.intrinsicHeight.takeIf { it > 0 } ?: 512
    }
    val dstWidth = if (size == PixelSize.ZERO) drawableWidth else size.width.resolveSize(scale)
    val dstHeight = if (size == PixelSize.ZERO) drawableHeight else size.height.resolveSize(scale)
    val multiplier = computeScale(drawableWidth, drawableHeight, dstWidth, dstHeight, scale)
    // The output is the source size times the multiplier, rounded; for example, 512 with a
    // multiplier of 0.5 gives 256.
    val outWidth = (multiplier * drawableWidth).roundToInt()
    val outHeight = (multiplier * drawableHeight).roundToInt()

    // Create a new bitmap with `resolvedConfig` and the size `out{Width,Height}`.
    val bitmap = Bitmap.createBitmap(
        outWidth,
        outHeight,
        if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config,
    )

    // Draw the drawable onto the new bitmap.
    val bounds = wrapper.bounds
    val left = bounds.left
    val top = bounds.top
    val right = bounds.right
    val bottom = bounds.bottom
    // The old bounds are saved and restored around the draw, so the drawable keeps the bounds it
    // had before.
    wrapper.setBounds(0, 0, outWidth, outHeight)
    wrapper.draw(Canvas(bitmap))
    wrapper.setBounds(left, top, right, bottom)

    return bitmap
}
