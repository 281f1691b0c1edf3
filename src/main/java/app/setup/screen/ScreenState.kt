/*
 * Immutable screen snapshot of show flags, optional notes, reference and suggestion text, coverage
 * and battery-saver setting; changes go out as SetAction values through perform.
 */
package app.setup.screen

import app.data.models.Coverage

data class ScreenState(
    val showNotes: Boolean,
    val notes: String?,
    val showReference: Boolean,
    val reference: String?,
    val showCoverage: Boolean,
    val coverage: Coverage,
    val batterySaver: Boolean,
    val suggestion: String?,
    val perform: (SetAction) -> Unit
) {
    /**
     * Prints under the name State, and perform appears as the lambda's default string.
     */
    override fun toString(): String =
        "State(showNotes=$showNotes, notes=$notes, showReference=$showReference, reference=$reference, " +
            "showCoverage=$showCoverage, coverage=$coverage, batterySaver=$batterySaver, " +
            "suggestion=$suggestion, perform=$perform)"
}
