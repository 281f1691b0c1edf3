/*
 * Supplies one of the activity's view-model defaults by kind: 0 gives the provider factory, 1 the
 * store, and any other value the creation extras.
 */
package app.calnolin.ui

import com.belvitra.features.prestart.PreStartActivity

class ActivityDefaultsLambda(val activity: PreStartActivity, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
