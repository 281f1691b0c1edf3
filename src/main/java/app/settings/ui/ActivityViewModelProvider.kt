package app.settings.ui

import com.belvitra.settings.PhoneMotionSettingsActivity

/** Supplies the activity's view model factory, store or creation extras, chosen by [kind]. */
class ActivityViewModelProvider(val activity: PhoneMotionSettingsActivity, val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            // Every kind other than 0 and 1 returns the creation extras.
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
