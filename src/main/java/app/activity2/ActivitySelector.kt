/*
 * Builds its result from the current values of the state flows held by repositories.
 */
package app.activity2

import com.google.crypto.tink.internal.p_2

// Kind 0 builds a new activity with a preselected type; any other kind yields the first contact
class ActivitySelector(val repositories: p_2, val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (kind) {
        0x00 -> {
            val activity = Activity2(defaultActivityCategory = repositories.f.batterySaver)
            val activityTypes = repositories.b.getState().value
            // The type is chosen in order: the one named "Walking Home", then the one whose
            // category id matches the first item of c's state, then the first type; with no types,
            // the activity has no type.
            val selectedActivityType = if (activityTypes.isEmpty()) {
                null
            } else {
                activityTypes.firstOrNull {
                    it.name == "Walking Home"
                } ?: repositories.c.getState().value.firstOrNull()?.run {
                    activityTypes.firstOrNull {
                        it.activityTypeCategoryId == id
                    }
                } ?: activityTypes.firstOrNull()
            }
            if (selectedActivityType != null) activity.withActivityType(selectedActivityType) else activity
        }

        else -> {
            // An empty state gives an empty list, never a list holding null.
            repositories.e.getState().value.firstOrNull()?.let { listOf(it) } ?: emptyList()
        }
    }
}
