/*
 * Stateless extension helpers and constants for image loading; each function stands alone, reading
 * only its receiver and arguments, with no shared state.
 */
package app.image

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import app.display.ImageScale
import app.display.PixelSize
import app.ui5.ImageSize
import java.io.Closeable
import xc.s_2

public val HARDWARE_CONFIG: Bitmap.Config = Bitmap.Config.HARDWARE
private val rgbaF16Config: Bitmap.Config = Bitmap.Config.RGBA_F16
private val argb8888Config: Bitmap.Config = Bitmap.Config.ARGB_8888

fun Closeable.closeQuietly() {
    try {
        this.close()
    } catch (e: RuntimeException) {
        // RuntimeException is caught first and rethrown, so it escapes instead of reaching the
        // Exception branch.
        throw e
    } catch (e: Exception) {
        // Checked exceptions on close are ignored.
    }
}

/**
 * Null or blank urls return null without any lookup; otherwise the extension is cut out and looked
 * up, which may still yield null.
 */
fun MimeTypeMap.getMimeType(url: String?): String? {
    if (url != null && !url.isBlank()) {
        val path: String = cc.k.T(cc.k.T(url, '#'), '?')
        val extension: String = cc.k.R('.', cc.k.R('/', path, path), "")
        return this.getMimeTypeFromExtension(extension)
    } else {
        return null
    }
}

fun Uri.isAndroidAsset(): Boolean {
    return this.getScheme() == "file"
            && Mb.f_2.z(this.getPathSegments()) == "android_asset"
}

/**
 * PixelSize returns its own pixels; otherwise ORIGINAL gives Int.MAX_VALUE, DEFAULT gives
 * Int.MIN_VALUE, and other scales throw.
 */
fun ImageSize.resolveSize(scale: ImageScale): Int {
    return if (this is PixelSize) {
        this.pixels
    } else if (scale == ImageScale.ORIGINAL) {
        Integer.MAX_VALUE
    } else {
        if (scale == ImageScale.DEFAULT) {
            return Integer.MIN_VALUE
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}

val ALLOWED_EXTENSIONS: s_2 = s_2(ArrayList<String>(20).toTypedArray())
