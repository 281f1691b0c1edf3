package setupscreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.data.models.Activity2
import app.data.models.Contact
import app.data.models.PreferredTimeType
import app.setup.ContinueEvent
import app.setup.LaunchSettingsEvent
import app.setup.OnPickDestination
import app.setup.OnPickStartLocation
import app.setup.OnRemoveContact
import app.setup.SaveRequest
import app.setup.SetCountdownTimeAction
import app.setup.SetCountdownType
import app.setup.OnAddContact
import com.belvitra.R
import com.belvitra.setup.SetupViewModel

/**
 * The setup form: how the activity checks in (a countdown or manual check-ins, and for how long),
 * where it starts and goes, and who is told. Edits go to the view model; the pickers, Continue and
 * the save go to [onAction] (the setup activity's navigation, ComposeRouteLambda's
 * ActionDispatcher kind 6).
 */
object SetupScreen {
    @Composable
    fun content(model: SetupViewModel, onAction: (Any?) -> Any?) {
        val task by model.currentTask.collectAsState()
        val chosen by model.selectedContacts.collectAsState()
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
            Text(stringResource(R.string.setup_title), style = MaterialTheme.typography.titleLarge)
            CheckIns(task, model)
            Place(R.string.setup_start_location, task?.startAddress) {
                onAction(OnPickStartLocation(task?.startAddress, task?.startLat, task?.startLng))
            }
            Place(R.string.setup_destination, task?.destinationAddress) {
                onAction(OnPickDestination(task?.destinationAddress, task?.destinationLat, task?.destinationLng))
            }
            TextButton({ onAction(LaunchSettingsEvent) }) { Text(stringResource(R.string.setup_calendar)) }
            Text(stringResource(R.string.setup_contacts), style = MaterialTheme.typography.titleMedium)
            // The user's contacts, each ticked while it is chosen for the activity.
            val contacts by model.contactsProvider.collectAsState()
            val chosenIds = (chosen as List<*>?).orEmpty().filterIsInstance<Contact>().map { it.contactId }
            (contacts as List<*>?).orEmpty().filterIsInstance<Contact>().forEach { contact ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(contact.name, Modifier.weight(1f))
                    Checkbox(contact.contactId in chosenIds, { model.handleEvent(if (it) OnAddContact(contact) else OnRemoveContact(contact)) })
                }
            }
            SaveButton(onAction)
            Button({ onAction(ContinueEvent) }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.setup_continue)) }
        }
    }

    /** Countdown or manual check-ins, and the time in hours and minutes (SetCountdownTimeAction). */
    @Composable
    private fun CheckIns(task: Activity2?, model: SetupViewModel) {
        listOf(PreferredTimeType.COUNTDOWN to R.string.setup_countdown, PreferredTimeType.MANUAL to R.string.setup_manual).forEach { (type, label) ->
            Row(Modifier.clickable { model.handleEvent(SetCountdownType(type, false)) }, verticalAlignment = Alignment.CenterVertically) {
                RadioButton(task?.countdownType == type, null)
                Text(stringResource(label))
            }
        }
        val minutes = task?.duration?.inWholeMinutes ?: 0
        var hours by remember { mutableStateOf((minutes / 60).toString()) }
        var mins by remember { mutableStateOf((minutes % 60).toString()) }
        fun send() = model.handleEvent(SetCountdownTimeAction(hours.toIntOrNull() ?: 0, mins.toIntOrNull() ?: 0))
        Row {
            OutlinedTextField(hours, { hours = it; send() }, Modifier.weight(1f), label = { Text(stringResource(R.string.setup_hours)) })
            OutlinedTextField(mins, { mins = it; send() }, Modifier.weight(1f), label = { Text(stringResource(R.string.setup_minutes)) })
        }
    }

    /** A place of the activity; a tap picks it on the map. */
    @Composable
    private fun Place(label: Int, address: String?, pick: () -> Unit) {
        Column(Modifier.fillMaxWidth().clickable(onClick = pick).padding(vertical = 8.dp)) {
            Text(stringResource(label), style = MaterialTheme.typography.titleMedium)
            Text(address ?: stringResource(R.string.setup_none))
        }
    }

    /** Saves the set-up activity as a favourite under the name typed in its dialog (SaveRequest, not planned). */
    @Composable
    private fun SaveButton(onAction: (Any?) -> Any?) {
        var naming by remember { mutableStateOf(false) }
        var name by remember { mutableStateOf("") }
        TextButton({ naming = true }) { Text(stringResource(R.string.setup_save)) }
        if (naming) {
            AlertDialog(
                onDismissRequest = { naming = false },
                confirmButton = { TextButton({ naming = false; onAction(SaveRequest(name, false)) }) { Text(stringResource(android.R.string.ok)) } },
                dismissButton = { TextButton({ naming = false }) { Text(stringResource(android.R.string.cancel)) } },
                title = { Text(stringResource(R.string.setup_save)) },
                text = { OutlinedTextField(name, { name = it }, label = { Text(stringResource(R.string.setup_name)) }) },
            )
        }
    }
}
