/*
 * Composable content for two prestart selector screens, chosen by kind. Kinds 0 and 2 each obtain
 * a Hilt view model and give the selector a callback that navigates up. Every other kind casts its
 * argument to PaddingValues and re-invokes this class with kind 0 or 2 inside a ScreenBox.
 */
package app.calnolin.ui

import androidx.navigation.NavController as H_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import app.codec2.GpsDeviceSelectorScreen
import app.codec2.VehicleSelectorScreen
import app.ui5.ScreenBox
import com.belvitra.features.prestart.GPSDeviceSelectorViewModel
import com.belvitra.features.prestart.VehicleSelectorViewModel

/**
 * Content of the prestart selector screens. Kinds 1 and 3 receive the scaffold padding and
 * wrap kinds 0 and 2 in a [ScreenBox].
 */
class PrestartScreens(private val callbacks: H_2, private val kind: Int) : @Composable (Any) -> Unit {
    @Composable
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val viewModel = hiltViewModel<GPSDeviceSelectorViewModel>()
                // Remembered per callbacks instance, so recompositions keep the same lambda until
                // the controller changes. The Boolean from navigateUp is dropped and Unit is
                // returned.
                val settingsNav = remember(callbacks) { { callbacks.navigateUp(); Unit } }
                GpsDeviceSelectorScreen(viewModel, settingsNav)
            }

            // The ScreenBox receiver is passed as p1, which kind 0 never reads.
            1 -> ScreenBox(p1 as PaddingValues) { PrestartScreens(callbacks, 0)(this) }

            2 -> {
                val viewModel = hiltViewModel<VehicleSelectorViewModel>()
                val settingsNav = remember(callbacks) { { callbacks.navigateUp(); Unit } }
                VehicleSelectorScreen(viewModel, settingsNav)
            }

            else -> ScreenBox(p1 as PaddingValues) { PrestartScreens(callbacks, 2)(this) }
        }
    }
}
