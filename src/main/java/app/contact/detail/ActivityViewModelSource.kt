package app.contact.detail

import com.belvitra.contacts.ContactDetailActivity

// kind selects what the activity supplies: 0 = factory, 1 = store, otherwise creation extras.
class ActivityViewModelSource(
    private val activity: ContactDetailActivity,
    private val kind: Int,
) : () -> Any? {
    /**
     * Any kind other than 0 or 1, including negative values, falls through to the creation extras.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
