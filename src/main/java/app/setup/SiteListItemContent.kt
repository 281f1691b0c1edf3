/*
 * Returns the item lambda for the setup screens' lazy lists, choosing one of five row layouts by
 * kind. Each layout casts the item at index and the shared handler to the types it expects.
 * Waypoint rows report their index through a callback. Key/label pairs and scanned devices become
 * labeled rows that notify a picker model or a mutable state. Shared mobile devices become toggle
 * rows against a contact list selection, and organisations become radio rows bound to a
 * selected-index state. Click actions are remembered, so they last across recompositions until
 * their keys change.
 */
package app.setup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import app.alert2.ScannedDevice
import app.data.models.Organisation
import app.data.models.SharedMobileDevice
import app.data.models.Waypoint
import app.forms.FormFields
import app.lists.ItemClickAction
import app.lists.PickerModel
import app.smd.ui.ContactListState
import app.smd.ui.SharedMobileDeviceScreens
import app.ui5.DigitCell
import app.ui5.colorForKind
import app.ui5.stopLabel

/**
 * Row content for the lazy lists of the setup screens; [kind] selects which row is drawn
 * and what [handler] holds.
 */
internal fun SiteListItemContent(
    items: List<Any?>,
    handler: Any?,
    kind: Int
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    when (kind) {
        0 -> {
            // Callers must pass items and a handler that match kind; for kind 0 that means
            // Waypoint items and an (Int) -> Unit handler, and a mismatch fails the cast during
            // composition.
            val it: Waypoint = items[index] as Waypoint
            val onMove: ((Int) -> Unit) = handler as ((Int) -> Unit)
            val clickable: (() -> Unit) = remember(onMove, index) { IndexClick(index, onMove) }
            Row(
                modifier = Modifier.clickable(onClick = clickable)
                    .padding(horizontal = dimensionResource(2131165356)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The letter wraps every 26 rows, and the second flag is false only for the first
                // row.
                DigitCell(('A' + (index % 26)), index > 0, color = colorForKind(it.type))
                Spacer(Modifier.size(dimensionResource(2131165784)))
                Column(Modifier.weight(1f)) {
                    val address: String = it.address ?: ""
                    Text(address, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    Spacer(Modifier.size(dimensionResource(2131166019)))
                    Text(stopLabel(it.type), style = MaterialTheme.typography.bodySmall)
                }
            }
        }
        1 -> {
            val (key, label) = items[index] as Pair<String, String>
            val model: PickerModel = handler as PickerModel
            // The action is keyed on the pair's key rather than its label, so it is rebuilt only
            // when the model or the key changes.
            val onClick: (() -> Unit) = remember(model, key) { ItemClickAction(0, model, key) }
            FormFields.labeledRow(text = label, onClick = onClick)
            HorizontalDivider()
        }
        2 -> {
            val device: SharedMobileDevice = items[index] as SharedMobileDevice
            val contactsState: ContactListState = handler as ContactListState
            // Selection is tested with equality, so a different but equal device instance also
            // counts as selected.
            val selected: Boolean = contactsState.selected == device
            val selection: (() -> Unit) = remember(contactsState, device) { ItemClickAction(3, contactsState, device) }
            SharedMobileDeviceScreens.ToggleRow(device.name, device.phoneNumber, selected, selection)
        }
        3 -> {
            val organisation: Organisation = items[index] as Organisation
            Row(verticalAlignment = Alignment.CenterVertically) {
                val selectedIndex: MutableIntState = handler as MutableIntState
                // At most one row is selected, the one whose index equals the state's value; a
                // value outside the list, such as -1, selects none.
                val selected: Boolean = selectedIndex.intValue == index
                val onSelect: (() -> Unit) = remember(index) { IndexClick(index, selectedIndex) }
                RadioButton(selected = selected, onClick = onSelect)
                Text(organisation.title)
            }
        }
        else -> {
            // Every kind other than 0 to 3, negative values included, lands here and treats the
            // items as scanned devices.
            val device: ScannedDevice = items[index] as ScannedDevice
            val onClick: (() -> Unit) = remember(device) { ItemClickAction(9, device, handler as MutableState<*>) }
            FormFields.labeledRow(text = device.displayName, onClick = onClick)
        }
    }
}
