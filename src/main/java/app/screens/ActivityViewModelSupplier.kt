/*
 * Returns one of the setup activity's view-model objects, chosen by factory: 0 the provider
 * factory, 1 the store, any other value the creation extras.
 */
package app.screens

import com.belvitra.features.setup.ActivitySetupActivity

class ActivityViewModelSupplier(
    private val self: ActivitySetupActivity,
    private val factory: Int,
) : () -> Any {
    override fun invoke(): Any = when (factory) {
        0 -> self.defaultViewModelProviderFactory
        1 -> self.viewModelStore
        else -> self.defaultViewModelCreationExtras
    }
}
