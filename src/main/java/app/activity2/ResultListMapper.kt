/*
 * Maps by targetPosition. Position 0 returns the list inside a Success, 1 returns targetValue as a
 * list, and any other position writes a Boolean input into ToggleState.enabled.
 */
package app.activity2

import app.flow2.ToggleState
import com.belvitra.core.data.endpoints.Success

class ResultListMapper(var targetValue: Any?, val targetPosition: Int) : (Any?) -> Any? {
    /**
     * Position 2 selects the toggle branch.
     */
    constructor() : this(null, 2)

    override fun invoke(input: Any?): Any? {
        return when (targetPosition) {
            0 -> {
                (targetValue as Success<*>).content as List<*>
            }
            1 -> {
                targetValue as List<*>
            }
            else -> {
                val value = input as Boolean
                (targetValue as ToggleState?)?.enabled = value
                Unit
            }
        }
    }
}
