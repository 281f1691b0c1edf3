/*
 * A suspend effect that reads the view model as EditLocation, converts its waypoint with
 * toCoordinates and, only when that gives a non-null pair, passes SetCoordinates with it to the
 * view model's formatter.
 */
package app.setup

import app.ui.toCoordinates

class ShowPairEffect(
    val `$viewModel`: ScreenLayout,
) : suspend (ec.J_2) -> Unit {
    override suspend operator fun invoke(scope: ec.J_2) {
        (`$viewModel` as EditLocation).let {
            action ->
            val waypoint = action.waypoint
            val pair = waypoint.toCoordinates()
            if (pair != null) {
                val nav = `$viewModel`.getFormatter()
                val setPair: SetCoordinates = SetCoordinates(pair)
                nav.invoke(setPair)
            }
        }
    }
}
