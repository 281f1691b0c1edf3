/*
 * Forwards Android drawable callbacks according to kind: 0 to a ForwardingDrawable, 1 to a
 * DrawablePainter, and any other value to an InvalidationTask. The kind is fixed at construction,
 * so each callback casts target and runs that kind's action. A target of the wrong type for its
 * kind throws ClassCastException on the first callback.
 */
package drawable

import android.graphics.drawable.Drawable
import android.os.Handler
import app.geometry.Size
import app.painter.DrawablePainter
import app.painter.MainThreadHandler
import app.tasks.InvalidationTask
import app.ui5.SizeFactory
import kotlin.Lazy

/**
 * Bridges an Android [Drawable.Callback] to one of three hosts.
 *
 * The constructor takes a `kind` argument so a single class can serve all three callback wrappers.
 */
class DrawableCallbackDelegate(
    val target: Any,
    val kind: Int
) : Drawable.Callback {

    private fun scheduleCallback(drawable: Drawable, runnable: Runnable, time: Long) {
        // nothing
    }

    private fun unscheduleCallback(drawable: Drawable, runnable: Runnable) {
        // nothing
    }

    override fun invalidateDrawable(drawable: Drawable) {
        when (kind) {
            0 -> (target as ForwardingDrawable).invalidateSelf()
            // Increments invalidateTick by one, then refreshes intrinsicSize. A drawable reporting
            // 24 by 24 yields a packed 24x24 size, while a negative dimension (Drawable returns -1
            // when it has none) yields the unspecified size.
            1 -> {
                target as DrawablePainter
                target.invalidateTick.value = (target.invalidateTick.value as Number).toInt() + 1
                target.intrinsicSize.value = Size(target.drawable.let {
                    if (it.intrinsicWidth >= 0 && it.intrinsicHeight >= 0) {
                        SizeFactory.packedSize(it.intrinsicWidth, it.intrinsicHeight)
                    } else {
                        9205357640488583168L // Size.Unspecified
                    }
                })
            }
            else -> (target as InvalidationTask).run()
        }
    }

    override fun scheduleDrawable(drawable: Drawable, runnable: Runnable, time: Long) {
        when (kind) {
            0 -> (target as ForwardingDrawable).scheduleSelf(runnable, time)
            // postAtTime takes an uptime in milliseconds, the same time base Drawable scheduling
            // uses; the handler comes from MainThreadHandler.lazyHandler and is resolved on first
            // use.
            1 -> ((MainThreadHandler.lazyHandler as Lazy<*>).value as Handler).postAtTime(runnable, time)
            else -> {}
        }
    }

    /**
     * Only kinds 0 and 1 remove callbacks; any other kind neither schedules nor unschedules, so an
     * InvalidationTask sees only invalidation.
     */
    override fun unscheduleDrawable(drawable: Drawable, runnable: Runnable) {
        when (kind) {
            0 -> (target as ForwardingDrawable).unscheduleSelf(runnable)
            1 -> ((MainThreadHandler.lazyHandler as Lazy<*>).value as Handler).removeCallbacks(runnable)
            else -> {}
        }
    }
}
