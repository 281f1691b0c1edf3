package com.belvitra.attachment

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Robolectric can't open a document with PdfRenderer (no native PDF library): here it opens one with no pages. */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    @Implementation
    fun __constructor__(input: ParcelFileDescriptor) = input.close()

    @Implementation
    fun getPageCount(): Int = 0

    @Implementation
    fun close() = Unit
}
