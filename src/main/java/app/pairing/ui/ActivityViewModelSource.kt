/*
 * Returns one of the activity's ViewModel objects, chosen by id: 0 gives the factory, 1 the store
 * and any other value the creation extras.
 */
package app.pairing.ui

import com.belvitra.button.vbttn.VBTTNActivity

class ActivityViewModelSource(
    private val activity: VBTTNActivity,
    private val id: Int
) : () -> Any {

    override fun invoke(): Any = when (id) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
