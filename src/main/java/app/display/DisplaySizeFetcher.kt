/*
 * Reports the display as a square whose side is the longer screen edge in pixels; fetchers compare
 * and hash by their context, so two built on the same context are interchangeable.
 */
package app.display

import android.content.Context
import app.locator.ProfileSyncTask
import kotlin.math.max

class DisplaySizeFetcher(val context: Context) : SizeProvider {

    override fun equals(other: Any?): Boolean {
        return this === other || (other is DisplaySizeFetcher && context == other.context)
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }

    // Square size using the larger side of the display for both dimensions
    override fun fetchSize(task: ProfileSyncTask): Any {
        val displayMetrics = context.resources.displayMetrics
        // A 1080 by 2400 screen gives 2400 here, and the rotated 2400 by 1080 screen gives the
        // same value.
        val maxDimen = max(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val dimension = PixelDimension(maxDimen)

        return PixelSize(
            width = dimension,
            height = dimension
        )
    }
}
