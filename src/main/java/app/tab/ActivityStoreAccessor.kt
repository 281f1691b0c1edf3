/*
 * Returns the activity's view-model factory for kind 0, its store for kind 1, or its creation
 * extras for any other kind.
 */
package app.tab

import com.belvitra.features.tab.TabActivity

class ActivityStoreAccessor(
    val activity: TabActivity,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
