package app.codec2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.ui5.collectStateFlowAsState
import app.ui5.localizedString
import com.belvitra.R
import com.belvitra.features.prestart.GPSDeviceSelectorViewModel
import ui.image.StateMapper

@Composable
internal fun GpsDeviceSelectorScreen(
    model: GPSDeviceSelectorViewModel,
    onDone: () -> Unit,
) {
    // The `by` delegate re-reads the collected state on each recomposition, so the form always
    // gets the latest value.
    val state by model.state.collectStateFlowAsState()
    return showInputForm(
        title = localizedString(R.string.prestart_device_selector_title),
        state = state,
        onSelect = remember { StateMapper(19) },
        onClear = remember { StateMapper(20) },
        onDone = onDone,
    )
}
