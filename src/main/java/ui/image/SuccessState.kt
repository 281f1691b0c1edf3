/*
 * Image state for a finished request, holding a required painter and the success result.
 */
package ui.image

import a1.b_2
import app.request.p_2

/**
 * The success state.
 */
data class SuccessState internal constructor(
    public override val painter: b_2,
    internal val result: p_2,
) : SettingsState() {
    override fun toString(): String = "Success(painter=$painter, result=$result)"
}
