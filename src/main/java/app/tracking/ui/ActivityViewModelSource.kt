/*
 * On invoke, returns one of the activity's view model values by kind: 0 the provider factory, 1
 * the store, any other kind the creation extras.
 */
package app.tracking.ui

import com.belvitra.features.tracking.CheckInActivity

class ActivityViewModelSource(
    val activity: CheckInActivity,
    val kind: Int,
) : kotlin.jvm.internal.Lambda<Any?>(0), kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? = when (this.kind) {
        0 -> this.activity.defaultViewModelProviderFactory
        1 -> this.activity.viewModelStore
        else -> this.activity.defaultViewModelCreationExtras
    }
}
