package app.tracking.ui

import com.belvitra.features.tracking.HomeSafeActivity

// Supplies the view model factory, store and creation extras of the activity.
internal class ViewModelOwnerProvider(
    private val activity: HomeSafeActivity,
    private val _id: Int,
) : Function0<Any> {
    /**
     * Any id other than 0 or 1 yields the creation extras.
     */
    override fun invoke(): Any = when(_id) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
