/*
 * Zero-argument lambda that returns one of the owner's view-model objects, chosen by id: 0 gives
 * the default factory, 1 the store, and any other id the default creation extras.
 */
package app.features.starttracking

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelLambda(
    val owner: StartTrackingViewModel2,
    val id: Int
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (id) {
            0 -> owner.defaultViewModelProviderFactory
            1 -> owner.viewModelStore
            else -> owner.defaultViewModelCreationExtras
        }
    }
}
