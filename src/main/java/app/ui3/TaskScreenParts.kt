package app.ui3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.data.models.PreferredTimeSubtype
import app.data.models.PreferredTimeType
import app.terms.LocalTerms
import app.ui5.formatTermText
import java.text.DateFormat
import java.text.SimpleDateFormat

/* The parts of one task's screen (TaskScreens.TaskScaffold, ScreenContent) that it names. */

/** The task's name (else its type) as the screen's title. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TaskTopBar(state: TaskScreenState, produce: (SetupAction) -> Unit) {
    val activity = state.activity
    TopAppBar(title = { Text(activity.name ?: activity.type?.name ?: activity.otherActivityTypeName ?: "") })
}

/** The task's detail rows (TaskDetailsContent), their icons tinted [color]. */
internal fun LazyListScope.taskDetailsItems(state: TaskScreenState, color: Color, timeFormat: DateFormat, dateFormat: SimpleDateFormat) =
    TaskDetailsContent(state, color, timeFormat, dateFormat).invoke(this)

/** The task's action: start it (ActionThunk 28). */
internal fun onTaskAction(state: TaskScreenState, produce: (SetupAction) -> Unit) = produce(OnStartEvent2(state.activity))

/** The title of the dialog that confirms removing an expired or declined task (its button's words). */
@Composable
internal fun TaskDialogTitle(state: TaskScreenState) {
    Text(stringResource(2131820801, formatTermText(LocalTerms.current.subjectLabel.text)))
}

/** That dialog's confirm button: removes the task ([DeleteEvent]). */
@Composable
internal fun TaskDialogConfirmButton(state: TaskScreenState) {
    TextButton(onClick = { state.perform(DeleteEvent(state.activity)) }) { Text(stringResource(android.R.string.ok)) }
}

/** A dialog's dismiss button: closes it ([showDialog] false). */
@Composable
internal fun DialogDismissButton(showDialog: MutableState<Boolean>) {
    TextButton(onClick = { showDialog.value = false }) { Text(stringResource(android.R.string.cancel)) }
}

/** Which of an activity's times its time row shows (the switch maps of the task screens). */
internal object ActivityModeMapping {
    /** 1 for manual check-ins at an interval, 0 for a countdown. */
    fun countdownTypeIndex(type: PreferredTimeType): Int = if (type == PreferredTimeType.MANUAL) 1 else 0

    /** 1 for a countdown to a time of day, 0 for one of a duration. */
    fun timeSubtypeIndex(subtype: PreferredTimeSubtype): Int = if (subtype == PreferredTimeSubtype.TIME_OF_DAY) 1 else 0
}
