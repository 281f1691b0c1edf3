package app.chooselocation

import com.belvitra.map.ChooseLocationActivity

// Supplies the activity's view-model factory, store or creation extras.
class ActivityViewModelProvider(
    private val activity: ChooseLocationActivity,
    private val kind: Int,
) : () -> Any? {
    /**
     * Kind 0 yields the factory, 1 the store, anything else the creation extras.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
