/*
 * Renders one PDF page into a new bitmap of fixed width while holding a shared suspend lock, then
 * stores that bitmap in the given value holder.
 */
package attachment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import runtime.ValueHolder
import sync.SuspendLock
import sync.SuspendLockImpl

class PdfPageRenderer(
    private val mutex: SuspendLock,
    private val renderer: PdfRenderer,
    private val pageIndex: Int,
    private val stateHolder: ValueHolder,
    private val bitmapWidth: Int
) {

    suspend fun render() {
        val lock = mutex as SuspendLockImpl
        // The lock is released in finally, so a page that fails still frees it for the next render
        // sharing this mutex.
        lock.acquire(null)
        try {
            val currentIndex = this.pageIndex
            val renderer = this.renderer
            // A 612 by 792 page at width 1080 gives a height of 1080 / 612 * 792 = 1397 after
            // truncation.
            renderer.openPage(currentIndex).use { page ->
                // Keep the page's aspect ratio at the requested width
                val bitmap = Bitmap.createBitmap(this.bitmapWidth, (this.bitmapWidth.toFloat() / page.width * page.height).toInt(), Bitmap.Config.ARGB_8888)
                Canvas(bitmap).apply {
                    // -1 is opaque white, which gives the page a white background.
                    drawColor(-1)
                    drawBitmap(bitmap, 0.0f, 0.0f, null as Paint?)
                }
                page.render(bitmap, null as Rect?, null as Matrix?, 1)
                stateHolder.setValue(bitmap)
            }
        } finally {
            lock.release(null)
        }
    }
}
