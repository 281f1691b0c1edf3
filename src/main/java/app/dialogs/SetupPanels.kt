/*
 * Renders setup UI for one activity record, picking one of four layouts by the integer kind given
 * at construction. It reports user actions upward through onEvent and changes no record itself.
 * The padded layout builds a second instance with kind 0 to draw the launch tiles. The countdown
 * row keeps its dialog visibility in remembered Compose state and sends the chosen hours and
 * minutes as a SetCountdownTimeAction.
 */
package app.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.model.ActivityRecord
import app.model.LocalConfig
import app.setup.SetCountdownTimeAction
import app.ui.ActionTile
import app.ui.ScreenBox
import app.ui.clickableRowWithChevron
import app.ui.multiChoiceList
import app.ui.resolveText
import app.util.formatDuration
import com.belvitra.setup.SetupEvent
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.time.Duration.Companion.minutes

/**
 * Kinds 0, 1 and 2 pick specific blocks, and any other value falls through to the next-activity
 * row.
 */
class SetupPanels(
  val onEvent: (SetupEvent) -> Unit,
  val schedule: ActivityRecord,
  val kind: Int,
) {

  /**
   * Defaults kind to 2, so panels built this way show the countdown-time row.
   */
  constructor(schedule: ActivityRecord, onEvent: (SetupEvent) -> Unit) : this(onEvent, schedule, 2)

  // Renders the block selected by [kind]; [scope] is the receiver handed in by the enclosing layout.
  @Composable
  operator fun invoke(scope: Any) {
    when (kind) {
      0 -> ScreenBoxContent()
      // The scope must be a PaddingValues here, since any other receiver makes the cast throw
      // ClassCastException.
      1 -> PaddedContent(scope as PaddingValues)
      2 -> ControlBlockContent()
      else -> PulseBoxContent()
    }
  }

  @Composable
  private fun ScreenBoxContent() {
    Column(modifier = Modifier.fillMaxSize().padding(dimensionResource(2131165356))) {
      ActionTile(
        Modifier.clickable { onEvent(SetupEvent.LaunchPressed) },
        painterResource(2131230973),
        colorResource(2131099779),
        stringResource(2131821482),
        schedule.primaryOptionState,
      )
      Spacer(Modifier.height(dimensionResource(2131165784)))
      ActionTile(
        Modifier.clickable { onEvent(SetupEvent.LaunchPressed) },
        painterResource(2131230973),
        colorResource(2131099778),
        resolveText(LocalConfig.current.labels.secondaryOption),
        schedule.secondaryOptionState,
      )
    }
  }

  @Composable
  private fun PaddedContent(paddingValues: PaddingValues) {
    // Builds a fresh kind-0 instance with the same callback and record and invokes it with the
    // ScreenBox receiver, which kind 0 ignores.
    ScreenBox(paddingValues) { SetupPanels(onEvent, schedule, 0)(this) }
  }

  @Composable
  private fun ControlBlockContent() {
    val timeTarget = schedule.timeTarget.minutes
    // Keyed on the target, so when schedule arrives with a new time the state is recreated as
    // false and the dialog is hidden.
    val timeTargetDialogVisible = remember(timeTarget) { mutableStateOf(false) }
    val timeTargetInput = stringResource(2131821341)

    clickableRowWithChevron(
      title = timeTargetInput,
      value = formatDuration(schedule.timeTarget.minutes),
      onClick = {
        // show the dialog
        timeTargetDialogVisible.value = true
      },
    )

    if (timeTargetDialogVisible.value) {
      val initialTime = schedule.timeTarget.minutes
      // Splits the target into clock parts, ignoring days, seconds and nanoseconds: 90 minutes
      // gives 1 hour 30 minutes, while 1500 minutes gives 1 hour 0 minutes because the whole day
      // is dropped.
      initialTime.toComponents { _, initialHours, initialMinutes, _, _ ->
        multiChoiceList(
          initialHours = initialHours,
          initialMinutes = initialMinutes,
          onDismiss = {
            // hide the dialog
            timeTargetDialogVisible.value = false
          },
          onTimeSelected = { hours, minutes -> onEvent(SetCountdownTimeAction(hours, minutes)) },
        )
      }
    }
  }

  @Composable
  private fun PulseBoxContent() {
    Row(
      modifier = Modifier.padding(horizontal = dimensionResource(2131166019)),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Icon(painterResource(2131230945), "Next scheduled Activity")
      Spacer(Modifier.width(dimensionResource(2131166019)))
      Column {
        Text(text = "Next scheduled Activity", style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.height(dimensionResource(2131166020)))
        // Remembered with no key, so the short time format is created once and keeps the locale in
        // effect at that moment.
        val timeFormat = remember { DateFormat.getTimeInstance(DateFormat.SHORT) }
        val currentTime = schedule.scheduledStartTime
        // With no scheduled start the time line is left out and only the heading shows.
        currentTime?.let {
          val dateFormat = remember { SimpleDateFormat("d MMM", Locale.getDefault()) }
          // Joins the locale's short time with day and abbreviated month, for example 9:30 AM, 5
          // Mar in an English locale.
          Text(
            text = "${timeFormat.format(it)}, ${dateFormat.format(currentTime)}",
            style = MaterialTheme.typography.bodySmall,
          )
        }
      }
      // Takes the remaining width so the launch button sits at the row's trailing edge.
      Spacer(Modifier.weight(1f))
      TextButton(onClick = { onEvent(SetupEvent.LaunchPressed) }) {
        NextActivityButtonContent()
      }
    }
  }
}
