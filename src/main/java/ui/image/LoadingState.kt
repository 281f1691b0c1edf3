/*
 * Image state while loading, carrying only an optional painter.
 */
package ui.image

import a1.b_2

/**
 * The loading state.
 */
data class LoadingState internal constructor(
    public override val painter: b_2?,
) : SettingsState() {
    override fun toString(): String = "Loading(painter=$painter)"
}
