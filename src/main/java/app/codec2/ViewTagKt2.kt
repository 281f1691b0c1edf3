/*
 * getViewTag walks the chain from this view built with ViewTagKey.parentOf and returns the first
 * non-null ViewTagKey.holderOf result. setViewTag stores a holder under R.id.nav_host_view.
 */
package app.codec2

import android.view.View
import com.belvitra.R
import viewtree.ViewTagHolder
import viewtree.ViewTagKey

fun View.getViewTag(): ViewTagHolder? =
    generateSequence(this, ViewTagKey.parentOf)
        .mapNotNull(ViewTagKey.holderOf)
        .firstOrNull()

fun View.setViewTag(holder: ViewTagHolder) = setTag(R.id.nav_host_view, holder)
