/*
 * SetAction that carries a replacement coverage value for the screen.
 */
package app.setup.screen

import app.data.models.Coverage

data class SetCoverage(
    val coverage: Coverage
) : SetAction
