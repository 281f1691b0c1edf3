package app.flight.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.ui5.ScreenBox
import com.belvitra.flight.FlightActivity

/**
 * Screen body, chosen by [kind]: kind 0 is the flight number form;
 * any other kind wraps it in a [ScreenBox] using the scaffold's padding.
 */
internal class FlightBoxLambda(
    private val activity: FlightActivity,
    private val kind: Int,
) {

    @Composable
    fun invoke(paddingValues: PaddingValues? = null) {
        when (kind) {
            0 -> FlightNumberField.content(
                produce = { activity.onFlightEffect(it) },
            )
            else -> ScreenBox(paddingValues!!) {
                FlightBoxLambda(activity, 0).invoke()
            }
        }
    }
}
