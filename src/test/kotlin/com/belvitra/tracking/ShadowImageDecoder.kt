package com.belvitra.tracking

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.content.ContentResolver
import android.net.Uri
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric's legacy graphics (the only ones it has on Linux Arm) have no ImageDecoder: this
 * decodes a content URI's image with BitmapFactory, which they have.
 */
@Implements(ImageDecoder::class)
class ShadowImageDecoder {
    companion object {
        @JvmStatic
        @Implementation
        fun decodeBitmap(source: ImageDecoder.Source): Bitmap {
            fun field(name: String) = source.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(source)
            val resolver = field("mResolver") as ContentResolver
            return resolver.openInputStream(field("mUri") as Uri)!!.use { BitmapFactory.decodeStream(it) }
        }
    }
}
