/*
 * Provides string capitalisation helpers and lookups that read colour state lists and drawables
 * from styled attribute arrays. The three lookups share one shape: a non-zero resource id at the
 * index is loaded through a context-aware loader. If there is no such id, or the loader returns
 * null, they fall back to the array's own getter. isLargeFontScale is a standalone threshold check
 * on the configured font scale.
 */
package app.ui5

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object TypedArrayResources {

    @JvmStatic
    fun String.capitalizeFirst(): String {
        // An empty string comes back unchanged, which avoids indexing this[0]. Only the first char
        // changes, so "hELLO" becomes "HELLO".
        return if (isEmpty()) this else {
            this[0].uppercaseChar() + this.substring(1)
        }
    }

    @JvmStatic
    fun String.capitalizeWords(): String {
        // Splits on single spaces only. Runs of spaces yield empty pieces that pass through
        // unchanged, so "a  b" becomes "A  B", and tabs or newlines are not word breaks.
        return this.split(" ").joinToString(" ") { it.capitalizeFirst() }
    }

    @JvmStatic
    fun resolveColorStateList(
        context: Context,
        tintTypedArray: Ta.z_2,
        i: Int
    ): ColorStateList? {
        // Follows the same steps as getColorStateList below, but reads through tintTypedArray's
        // members.
        if (tintTypedArray.k.hasValue(i)) {
            val resourceId = tintTypedArray.k.getResourceId(i, 0)
            if (resourceId != 0) {
                // A resource id of 0 means the attribute held an inline value, such as a literal
                // colour, so the code skips straight to the array's getter.
                val colorStateList = ContextCompat.getColorStateList(context, resourceId)
                if (colorStateList != null) {
                    return colorStateList
                }
            }
        }
        return tintTypedArray.p(i)
    }

    @JvmStatic
    fun getColorStateList(
        context: Context,
        typedArray: TypedArray,
        index: Int
    ): ColorStateList? {
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                val colorStateList = ContextCompat.getColorStateList(context, resourceId)
                if (colorStateList != null) {
                    return colorStateList
                }
            }
        }
        return typedArray.getColorStateList(index)
    }

    @JvmStatic
    fun resolveDrawable(
        context: Context,
        typedArray: TypedArray,
        index: Int
    ): Drawable? {
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                val drawable = app.codec2.A4_2.a(context, resourceId)
                if (drawable != null) {
                    return drawable
                }
            }
        }
        return typedArray.getDrawable(index)
    }

    @JvmStatic
    fun isLargeFontScale(context: Context): Boolean {
        // The threshold is inclusive, so a scale of 1.3 counts as large and 1.25 does not.
        return context.resources.configuration.fontScale >= 1.3f
    }

}
