/*
 * Builds the connection dialog as a composable selected by kind. The secondary constructor yields
 * kind 2. Kind 2 hands bluetoothGate a dismiss action and a kind 1 instance as content. Kind 0
 * lays out abort and connect buttons wired to StateAction and DialogAction. Every path that closes
 * the dialog does so by writing false into showDialog.
 */
package app.dialogs.content

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.alert2.ButtonEvent
import app.alert2.ButtonUiState
import app.calnolin.ui.StateAction
import app.ui5.bluetoothGate

/**
 * Kind 0: row with two text buttons. Kind 1: sends [ButtonEvent] and closes the dialog.
 * Kind 2: shows kind 1 inside [bluetoothGate].
 */
class ConnectionDialogContent(
    private val navigation: ButtonUiState,
    private val showDialog: MutableState<Any?>,
    private val kind: Int
) : @Composable () -> Unit {

    /**
     * The parameter order is the reverse of the primary constructor, and this form always produces
     * kind 2.
     */
    constructor(showDialog: MutableState<Any?>, navigation: ButtonUiState) : this(navigation, showDialog, 2)

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
                val onAbortClick = remember { StateAction(showDialog, 29) }
                TextButton(onClick = onAbortClick, content = DialogButtonContents.leadingContent)
                // The weight-1 spacer takes all free width, pushing the second button to the row's
                // end.
                Spacer(Modifier.weight(1f))
                // Keyed on navigation, so a new ButtonUiState yields a new action. The unkeyed
                // abort action above is kept for the life of this composition even if showDialog
                // changes.
                val onConnectClick = remember(navigation) { DialogAction(navigation, showDialog, 0) }
                TextButton(onClick = onConnectClick, content = DialogButtonContents.trailingContent)
            }

            1 -> {
                // This runs once when kind 1 enters composition: the event is sent and the dialog
                // closed.
                LaunchedEffect(Unit) {
                    navigation.onEvent(ButtonEvent)
                    showDialog.value = false
                }
            }

            else -> {
                // Action index 1 sets showDialog to false, so dismissing the gate closes the
                // dialog. The action is rebuilt only when the showDialog object changes.
                val onDismiss = remember(showDialog) { FlagResetAction(showDialog, 1) }
                bluetoothGate(onDismiss, ConnectionDialogContent(navigation, showDialog, 1))
            }
        }
    }
}
