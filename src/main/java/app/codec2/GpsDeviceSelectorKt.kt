/*
 * Shows an input form for picking a GPS device, titled from a string resource. It is fed by the
 * view model's state flow collected as Compose state and finishes through onDone.
 */
package app.codec2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.ui5.collectStateFlowAsState
import androidx.compose.ui.res.stringResource as localizedString
import app.data.models.GpsDevice
import com.belvitra.R
import com.belvitra.features.prestart.GPSDeviceSelectorViewModel

@Composable
internal fun GpsDeviceSelectorScreen(
    model: GPSDeviceSelectorViewModel,
    onDone: () -> Unit,
) {
    val state by model.state.collectStateFlowAsState()
    // Each device's key joins its non-null, non-blank brand and model with " - "; a brand "X" with
    // a blank model gives just "X".
    return InputFormScreen(
        label = localizedString(R.string.prestart_device_selector_title),
        state = state,
        // A device's name (else "-"), over its brand and model (StateMapper kinds 19 and 20).
        value = remember { { device: GpsDevice -> device.name ?: "-" } },
        key = remember { { device: GpsDevice -> listOfNotNull(device.brand, device.model).filter { it.isNotBlank() }.joinToString(" - ") } },
        onDone = onDone,
    )
}
