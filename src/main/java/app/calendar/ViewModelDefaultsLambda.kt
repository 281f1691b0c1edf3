/*
 * Zero-argument lambda that returns an activity view model source by kind: 0 the default factory,
 * 1 the viewModelStore, else the default creation extras.
 */
package app.calendar

import com.belvitra.calendar.CalendarActivity
import kotlin.jvm.internal.Lambda

class ViewModelDefaultsLambda(
    val activity: CalendarActivity,
    val kind: Int,
) : Lambda<Any>(0), Function0<Any> {
    override operator fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
