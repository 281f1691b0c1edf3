/*
 * Moves a single page render onto the background dispatcher and suspends until PdfPageRenderer has
 * put the bitmap in the holder.
 */
package attachment

import android.graphics.pdf.PdfRenderer
import concurrency.ContextSwitcher
import concurrency.WorkDispatchers
import runtime.ValueHolder
import sync.SuspendLock

class PdfRenderLauncher(
    private val mutex: SuspendLock,
    val renderer: PdfRenderer,
    val pageNumber: Int,
    val bitmapWidth: Int
) {

    suspend fun launch(stateHolder: ValueHolder) {
        ContextSwitcher.switchTo(WorkDispatchers.background) {
            PdfPageRenderer(mutex, renderer, pageNumber, stateHolder, bitmapWidth).render()
        }
    }
}
