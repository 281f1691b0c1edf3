/*
 * A suspend effect that reads pair() from the session and, only when the result is non-null, sends
 * SetCoordinates with it through the view model's formatter.
 */
package app.setup

import app.map.ui.LocationSession

class ShowPairFromSourceEffect(
    val `$session`: LocationSession,
    val `$viewModel`: ScreenLayout,
) : suspend (ec.J_2) -> Unit {
    override suspend operator fun invoke(scope: ec.J_2) {
        val pair = `$session`.pair()
        if (pair != null) {
            val nav = `$viewModel`.getFormatter()
            val setPair: SetCoordinates = SetCoordinates(pair)
            nav.invoke(setPair)
        }
    }
}
