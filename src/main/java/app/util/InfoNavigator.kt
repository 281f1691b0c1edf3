package app.util

import android.content.Context
import com.belvitra.info.InfoActivity

/** Opens the app's info pages (InfoActivity). */
object InfoNavigator {
    /** Opens the info pages [pages] (raw resource ids) under [title]. */
    fun openList(context: Context, title: String, pages: List<*>) {
        InfoActivity.start(context, title, pages.map { it as Int })
    }

    /** Opens one info page that shows [text] under [title] (the settings list's about and licence). */
    fun open(context: Context, title: String, text: String) = InfoActivity.start(context, title, emptyList(), text)
}
