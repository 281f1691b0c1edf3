package app.util

import android.content.Context
import android.content.Intent

/**
 * Opens the app's info pages. InfoActivity (com.belvitra.info) is not in the build yet, so it is
 * named by its class name; point this at the activity once it is in.
 */
object InfoNavigator {
    /** Opens the info pages [pages] (raw resource ids) under [title]. */
    fun openList(context: Context, title: String, pages: List<*>) {
        context.startActivity(
            Intent().setClassName(context, "com.belvitra.info.InfoActivity")
                .putExtra("title", title)
                .putExtra("pages", pages.map { it as Int }.toIntArray())
        )
    }
}
