package app.settings.ui

import com.belvitra.settings.AccountDetailsActivity
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0

// Returns the activity's default view-model factory, its view-model store
// or its default creation extras, picked by `index`.
class ActivityViewModelLambda(
    private val activity: AccountDetailsActivity,
    private val index: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Index 0 and 1 pick the factory and the store. Every other value, negatives included, falls
     * through to the creation extras.
     */
    override fun invoke(): Any? = when (index) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
