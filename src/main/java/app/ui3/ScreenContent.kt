/*
 * Renders a task's details as a scrolling list above an action area that appears only while the
 * task is unfinished. One color and two remembered formatters are computed here and passed to
 * taskDetailsItems, so every row and button shares them. The action area shows one of two buttons.
 * The first calls onTaskAction with produce. The second only opens an AlertDialog, whose open
 * state is kept in remembered state for as long as this branch stays in composition.
 */
package app.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.buttons.ActionButton
import app.data.models.ApprovalStatus
import app.data.models.DeadlineStatus as TaskStatus
import app.android.ActivityReports.computeDueState as statusAt
import app.terms.LocalTerms
import app.ui5.formatTermText
import app.ui5.LocationStatusUtils.statusColor as taskColor
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/** Task details list with the action area below it, shown inside the screen box. */
@Composable
internal fun ScreenContent(state: TaskScreenState, produce: (SetupAction) -> Unit) {
    Column(Modifier) {
        // Computed once from the task and the alert resume delay, then reused by the list rows and
        // whichever action button is shown, so their tints match.
        val color = taskColor(state.task, state.allowedAlertResumeDelay)
        // remember keeps one formatter across recompositions. The SHORT style and the locale are
        // fixed when it is first created.
        val timeFmt = remember { DateFormat.getTimeInstance(DateFormat.SHORT) }
        // "d MMM" gives the day and the abbreviated month name, for example 5 Mar. The default
        // locale is read once, so a later locale change is not picked up while this stays
        // composed.
        val dateFmt = remember { SimpleDateFormat("d MMM", Locale.getDefault()) }
        // weight(1f) gives the list only the height left after the action area is measured, which
        // keeps the button pinned at the bottom.
        LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
            taskDetailsItems(state, color, timeFmt, dateFmt)
        }
        val task = state.task
        if (!task.isFinished) {
            HorizontalDivider()
            Box(Modifier.fillMaxWidth().padding(dimensionResource(2131165356))) {
                // Both checks must pass for the direct action. The due state is computed with the
                // same delay that chose the color above.
                if (task.statusAt(state.allowedAlertResumeDelay) != TaskStatus.EXPIRED && task.approvalStatus != ApprovalStatus.DECLINED) {
                    ActionButton(
                        Modifier.fillMaxWidth(),
                        formatTermText(
                            stringResource(
                                2131821474,
                                LocalTerms.current.actionLabel.text,
                                LocalTerms.current.subjectLabel.text,
                            )
                        ),
                        color = color,
                        onClick = { onTaskAction(state, produce) },
                    )
                } else {
                    // Expired or declined tasks ask for confirmation in a dialog first
                    val showDialog = remember { mutableStateOf(false) }
                    // The dialog is composed only while the flag is true. Dismissing it from
                    // outside clears the flag, and the dismiss button receives the same state.
                    if (showDialog.value) {
                        AlertDialog(
                            onDismissRequest = { showDialog.value = false },
                            confirmButton = { TaskDialogConfirmButton(state) },
                            dismissButton = { DialogDismissButton(showDialog) },
                            title = { TaskDialogTitle(state) },
                        )
                    }
                    // In this branch the button never calls produce. It only raises the flag that
                    // shows the dialog.
                    ActionButton(
                        Modifier.fillMaxWidth(),
                        stringResource(2131820801, formatTermText(LocalTerms.current.subjectLabel.text)),
                        color = color,
                        onClick = { showDialog.value = true },
                    )
                }
            }
        }
    }
}
