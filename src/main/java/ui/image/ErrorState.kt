/*
 * Image state for a failed request, holding an optional painter and the failure result.
 */
package ui.image

import a1.b_2
import app.request.e_2

/**
 * The error state.
 */
data class ErrorState internal constructor(
    public override val painter: b_2?,
    internal val result: e_2
) : SettingsState() {
    override fun toString(): String = "Error(painter=$painter, result=$result)"
}
