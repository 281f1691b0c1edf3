package app.settings.ui

import androidx.compose.runtime.State
import app.data.models.Activity2
import app.data.models.CheckIn

/**
 * A value derived from two states, by [kind] (an R8 lambda group): kind 5 is the journey map's
 * position, the latest check-in of the trail ([first]) that has one, else where the current
 * activity ([second]) started. Kind 0's caller, the settings screens' other version, is outside
 * the build.
 */
class ActionHandler2(private val first: State<*>, private val second: State<*>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        check(kind == 5) { "No derived value of kind $kind" }
        @Suppress("UNCHECKED_CAST")
        val trail = first.value as List<CheckIn>
        return trail.asReversed().firstNotNullOfOrNull { it.toLocation() } ?: (second.value as Activity2?)?.startLocation
    }
}
