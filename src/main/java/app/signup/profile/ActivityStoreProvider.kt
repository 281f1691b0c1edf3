/*
 * Supplies one of the ProfileActivity's ViewModel lookups, chosen by property: 0 gives the default
 * factory, 1 the viewModelStore, and any other value the default creation extras.
 */
package app.signup.profile

import com.belvitra.features.signup.ProfileActivity

class ActivityStoreProvider(
    private val activity: ProfileActivity,
    private val property: Int,
) : () -> Any {
    override fun invoke(): Any {
        // Any value other than 0 or 1, including negatives, falls through to the creation extras.
        return when (property) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
