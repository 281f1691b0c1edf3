/*
 * Supplies one of the activity's view-model accessors, picked by mode: 0 gives the default
 * factory, 1 the view-model store, and any other value the default creation extras.
 */
package app.settings.ui

import com.belvitra.settings.NotificationsActivity

class NotificationsActivityOwnerProvider(
    val activity: NotificationsActivity,
    val mode: Int
) : () -> Any {

    override fun invoke(): Any {
        val activity = activity

        return when (mode) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
