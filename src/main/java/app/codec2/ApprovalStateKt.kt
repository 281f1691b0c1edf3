/*
 * Turns the stages of a StartState into dialogs and callbacks for a procedure run. It reads five
 * state fields in turn: uploadRemoteRecord, uploadRecord, readScan, sendCommand and waitFor. For
 * each field it shows a progress dialog, an error or choice dialog, or hands control back through
 * onAbort, onProceed or onApprovalRequired. All five are checked on every recomposition, so more
 * than one dialog can be composed at once if several stages are active. Retrying always goes
 * through uiState.retry().
 */
package app.codec2

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.R
import app.contracts.ResultContract
import app.data.models.Activity
import app.data.models.ActivityStatus
import app.data.models.ApprovalMode
import app.calnolin.ui.StartState
import app.network.ApiError
import app.state.ActionWithRecord
import app.state.CancelAction
import app.state.ConnectionDisconnected
import app.state.ConnectionError
import app.state.ConnectionIdle
import app.state.ConnectionLoading
import app.state.GhsStatusError
import app.state.GhsStatusLoaded
import app.ui5.ComposeScreens
import app.ui5.ConfirmDialog
import app.ui5.MessageDialog
import app.ui5.ShowTextDialog

/**
 * Has no state of its own beyond the launcher and the flags in the readScan branch; what it shows
 * depends entirely on the current values in uiState.
 */
@Composable
fun ApprovalContent(uiState: StartState, onAbort: () -> Unit, onApprovalRequired: (Activity) -> Unit, onProceed: () -> Unit) {
    // Starts the ResultContract activity from the OK buttons of the precheck dialogs; a true
    // result re-runs the state through retry(), and any other result aborts.
    val launcher = rememberLauncherForActivityResult(ResultContract(false)) { resultOk ->
        if (resultOk) uiState.retry() else onAbort()
    }
    val uploadRemoteRecord = uiState.uploadRemoteRecord
    // Remote precheck stage: a pending action shows a waiting text, an error or a failed check
    // offers close, retry or OK, and a passed check shows nothing.
    when (uploadRemoteRecord) {
        CancelAction -> {}
        is ActionWithRecord -> ShowTextDialog(stringResource(R.string.procedure_reg_result_ongoing))
        is GhsStatusError -> {
            // Dismissing this error dialog retries, while the failed-check dialog below aborts on
            // dismiss.
            MessageDialog(
                onDismissRequest = { uiState.retry() },
                confirmButton = {
                    Row {
                        TextButton(onClick = onAbort) { Text(stringResource(R.string.common__close)) }
                        TextButton(onClick = { uiState.retry() }) { Text(stringResource(R.string.common__retry)) }
                        TextButton(onClick = { launcher.launch(Unit) }) { Text(stringResource(R.string.common__ok)) }
                    }
                },
                title = { Text(stringResource(R.string.procedure_precheck_error_title)) },
                text = { Text(stringResource(R.string.procedure_precheck_error_text)) },
            )
        }
        is GhsStatusLoaded -> {
            // A passed check composes nothing here, so the screen moves on only through the later
            // stages.
            if (!uploadRemoteRecord.data.isPassed) {
                MessageDialog(
                    onDismissRequest = onAbort,
                    confirmButton = {
                        Row {
                            TextButton(onClick = onAbort) { Text(stringResource(R.string.common__close)) }
                            TextButton(onClick = { uiState.retry() }) { Text(stringResource(R.string.common__retry)) }
                            TextButton(onClick = { launcher.launch(Unit) }) { Text(stringResource(R.string.common__ok)) }
                        }
                    },
                    title = { Text(stringResource(R.string.procedure_precheck_failed_title)) },
                    text = { Text(stringResource(R.string.procedure_precheck_failed_text)) },
                )
            }
        }
    }

    // Activity creation stage, which decides whether the caller may go on and how.
    val uploadRecord = uiState.uploadRecord
    when (uploadRecord) {
        is CancelAction -> {}
        is ActionWithRecord -> ShowTextDialog(stringResource(R.string.procedure_patient_activity_creating))
        is GhsStatusError -> {
            val error = uploadRecord.error
			// Stays true for any error that is not an ApiError and for an ApiError with any other
			// status, so only that one status hides the error screen.
			var add = true
            // an activity that is already ongoing is not reported as an error
            if (error is ApiError) {
                if (error.response.status == ActivityStatus.ACTIVITY_ONGOING) add = false
            }
			// When the error is hidden, nothing is composed and no callback fires for this stage.
			if (add) {
				app.ui5.ComposeScreens(onDismiss = { onAbort() })
			}
        }
        is GhsStatusLoaded -> {
			val x = uploadRecord.data
            // A missing approval mode is handled like NOT_REQUIRED.
            when (x.approvalMode) {
                null, ApprovalMode.NOT_REQUIRED -> {
					// LaunchedEffect(Unit) runs onProceed once when this branch enters
					// composition; a plain call would repeat it on every recomposition.
					LaunchedEffect(Unit) {
						onProceed()
                    }
                }
                ApprovalMode.CONFIRMATION_REQUIRED -> {
                    val approvalTitle = x.approvalTitle
                    val approvalMessage = x.approvalMessage
                    // The empty dismiss handler means the dialog can only be left through OK; a
                    // null title or message leaves that slot out.
                    ConfirmDialog(
                        onDismissRequest = {},
                        confirmButton = { TextButton(onClick = onProceed) { Text(stringResource(R.string.common__ok)) } },
                        title = if (approvalTitle == null) null else { { Text(approvalTitle) } },
                        text = if (approvalMessage == null) null else { { Text(approvalMessage) } },
                    )
                }
                ApprovalMode.APPROVAL_REQUIRED -> {
                    val approvalTitle = x.approvalTitle
                    val approvalMessage = x.approvalMessage
                    ConfirmDialog(
                        onDismissRequest = {},
                        confirmButton = {
                            TextButton(onClick = { onApprovalRequired(uploadRecord.data) }) {
                                Text(stringResource(R.string.common__ok))
                            }
                        },
                        title = if (approvalTitle == null) null else { { Text(approvalTitle) } },
                        text = if (approvalMessage == null) null else { { Text(approvalMessage) } },
                    )
                }
                // A rejected activity aborts once, with no dialog shown.
                ApprovalMode.REJECTED -> {
                    LaunchedEffect(Unit) {
                        onAbort()
                    }
                }
            }
        }
    }

    // Scan result stage: a loaded result shows its data and lets the user open one of two
    // follow-up dialogs about the connection test.
    val readScan = uiState.readScan
    when (readScan) {
        CancelAction -> {}
        is ActionWithRecord -> ShowTextDialog(stringResource(R.string.procedure_reg_result_creating))
        is GhsStatusError -> app.ui5.ComposeScreens(onDismiss = onAbort)
        is GhsStatusLoaded ->
        {
            // Both flags are remembered inside this branch, so they reset to false once readScan
            // leaves the loaded state.
            val showConnectionTestCommandSent = remember {
                mutableStateOf(false)
            }
            val showConnectionTestPending = remember {
                mutableStateOf(false)
            }
            when {
                // The command-sent dialog is checked first; the main dialog in else shows only
                // when both flags are false.
                showConnectionTestCommandSent.value -> {
                    ConfirmDialog(onDismissRequest = { showConnectionTestCommandSent.value = false },
                                  confirmButton = { TextButton(onClick = { uiState.retry() }) { Text(stringResource(R.string.common__retry)) } },
                                  dismissButton = { TextButton(onClick = { showConnectionTestCommandSent.value = false }) { Text(stringResource(R.string.common__close)) } },
                                  title = { Text(stringResource(R.string.procedure_step_connectionTestCommandSent)) },
                                  text = { Text(stringResource(R.string.procedure_step_connectionTestCommandSent_text)) })
                }
                showConnectionTestPending.value -> {
                    ConfirmDialog(onDismissRequest = { showConnectionTestPending.value = false },
                                  confirmButton = { TextButton(onClick = { uiState.retry() }) { Text(stringResource(R.string.common__retry)) } },
                                  dismissButton = { TextButton(onClick = { showConnectionTestPending.value = false }) { Text(stringResource(R.string.common__close)) } },
                                  title = { Text(stringResource(R.string.procedure_step_connectionTestPending)) },
                                  text = { Text(stringResource(R.string.procedure_step_connectionTestPending_text)) })
                }
                else -> {
                    // Closing aborts, while the other two buttons swap this dialog for a follow-up
                    // dialog; closing a follow-up dialog returns here.
                    MessageDialog(onDismissRequest = onAbort, confirmButton = {
                        Row {
                            TextButton(onClick = onAbort) { Text(stringResource(R.string.common__close)) }
                            TextButton(onClick = { showConnectionTestPending.value = true }) { Text(stringResource(R.string.procedure_step_connectionTestPending)) }
                            TextButton(onClick = { showConnectionTestCommandSent.value = true }) { Text(stringResource(R.string.procedure_step_connectionTestCommandSent)) }
                        }
					}, title = { Text(stringResource(R.string.procedure_step_connectionTestCommandCreated)) },
                        text = { Text(readScan.data.toString()) })
                }
            }
        }
    }

    // Command stage using connection states: loading waits, idle proceeds once, an error shows the
    // error screen that aborts on dismiss, and disconnected shows nothing.
    when (val sendCommand = uiState.sendCommand) {
        is ConnectionLoading -> ShowTextDialog(stringResource(R.string.procedure_reg_result_creating))
        is ConnectionIdle -> {
            LaunchedEffect(Unit) {
                onProceed()
            }
        }
        is ConnectionError -> app.ui5.ComposeScreens(onDismiss = onAbort)
        ConnectionDisconnected -> {}
    }
    // Waiting stage: a loaded result proceeds once through LaunchedEffect, and an error aborts on
    // dismiss.
    when (val waitFor = uiState.waitFor) {
        is ActionWithRecord -> ShowTextDialog(stringResource(R.string.procedure_reg_result_creating))
        is GhsStatusLoaded -> {
            LaunchedEffect(Unit) {
                onProceed()
            }
        }
        is GhsStatusError -> app.ui5.ComposeScreens(onDismiss = onAbort)
        CancelAction -> {}
    }
}
