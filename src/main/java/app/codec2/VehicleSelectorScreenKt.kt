/*
 * Vehicle picker built on InputFormScreen, fed from the view model's state flow; it shows each
 * vehicle's name, keys items by description and calls onDone when finished.
 */
package app.codec2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.R
import app.data.models.Vehicle
import com.belvitra.features.prestart.VehicleSelectorViewModel

@Composable
fun VehicleSelectorScreen(model: VehicleSelectorViewModel, onDone: () -> Unit) {
    val uiState by model.state.collectAsState()
    // The value and key lambdas are remembered, so InputFormScreen gets the same instances on each
    // recomposition.
    InputFormScreen(label = stringResource(R.string.procedure_set_vehicle_select_title), state = uiState,
                       value = remember { { vehicle: Vehicle -> vehicle.name } },
                       key = remember { { vehicle: Vehicle -> vehicle.description } }, onDone = onDone)
}
