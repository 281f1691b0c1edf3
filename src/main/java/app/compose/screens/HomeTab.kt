package app.compose.screens

import androidx.compose.runtime.Composer
import app.R
import app.ui5.w5_2

/**
 * The tab home's tabs, in the order the navigation bar shows them: each is a destination of the
 * tab home's navigation graph ([route]; the activities route takes the id of an activity to open,
 * as the tab home's "path" extra gives it, e.g. "activities?activityId=42").
 */
enum class HomeTab(val route: String, private val titleId: Int, val iconId: Int) {
    ACTIVITIES("activities?activityId={activityId}", R.string.activities, R.drawable.ic_tab_activities),
    CONTACTS("contacts", R.string.contacts, R.drawable.ic_tab_contacts),
    HOME("home", R.string.home, R.drawable.ic_tab_home),
    SETTINGS("settings", R.string.settings, R.drawable.ic_tab_settings),
    SUPERVISORS("supervisors", R.string.supervisors, R.drawable.ic_tab_supervisors);

    /** The tab's title, as its screen and its info pages show it. */
    fun title(composer: Composer): String = w5_2.n(titleId, composer)

    /** The tab's name in the navigation bar. */
    fun label(composer: Composer): String = title(composer)
}
