/*
 * Shows the current travel mode in a read-only anchored field and, when expanded, lists every
 * travel mode; picking one writes it into the form state and collapses the menu.
 */
package app.setup

import app.R
import app.data.models.TravelMode
import app.journey.travelModeLabel
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/** Travel mode dropdown; selecting an entry stores it and closes the menu. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.CountryDropdownContent(
    state: ActivityFormState,
    pendingCountry: MutableState<Boolean>
) {
    // The field ignores edits and only mirrors the stored mode. menuAnchor positions the menu
    // under it, and the trailing icon follows the same expanded flag as the menu.
    OutlinedTextField(
        value = travelModeLabel(state.destination.value),
        onValueChange = {},
        modifier = Modifier.fillMaxWidth().menuAnchor(),
        readOnly = true,
        label = { Text(stringResource(R.string.travel_mode)) },
        leadingIcon = { TravelModeIcon(state.destination.value) },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = pendingCountry.value) }
    )
    // Dismissing the menu collapses it without changing the selected mode.
    ExposedDropdownMenu(
        expanded = pendingCountry.value,
        onDismissRequest = { pendingCountry.value = false }
    ) {
        // Items appear in the enum's declaration order. A click stores the mode before collapsing,
        // so the field shows the new label on the next recomposition.
        TravelMode.entries.forEach { mode ->
            DropdownMenuItem(
                text = { Text(travelModeLabel(mode)) },
                onClick = {
                    state.destination.value = mode
                    pendingCountry.value = false
                },
                leadingIcon = { TravelModeIcon(mode) }
            )
        }
    }
}
