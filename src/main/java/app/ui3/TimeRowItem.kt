/*
 * Shows a labeled timer row whose text comes from splitting a duration into hours and minutes. The
 * task's countdown type and time subtype choose the format. The duration can appear as a length,
 * or as a clock time built on today's date.
 */
package app.ui3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.forms.FormFields
import app.data.models.PreferredTimeType
import app.data.models.PreferredTimeSubtype as TimeSubtype
import app.terms.LocalTerms
import app.ui5.formatPluralSummary
import app.ui5.formatTermTitle
import com.belvitra.R
import java.text.DateFormat
import java.util.Calendar
import kotlin.time.Duration

/** Time planning row: a fixed duration or a clock time, depending on the task's time settings. */
@Composable
internal fun LazyItemScope.TimeRowItem(tint: Color, duration: Duration, state: TaskScreenState) {
    val task = state.task
    // The days and seconds components are ignored. Only hours and minutes reach the text, for
    // example 90 minutes gives hours 1 and minutes 30.
    FormFields.labeledRow(
        painterResource(R.drawable.ic_action_timer),
        tint,
        formatTermTitle(LocalTerms.current.timeLabel.text),
        duration.toComponents { _, hours, minutes, _, _ ->
            when (task.countdownType) {
                // Manual countdowns always use the plain duration wording, whatever the subtype.
                PreferredTimeType.MANUAL -> formatPluralSummary(hours, minutes, stringResource(R.string.text_duration))
                else -> when (task.timeSubtype) {
                    // Here hours and minutes are read as a clock time. The calendar starts at the
                    // current moment, so seconds and date stay current. In a US locale 8 hours 30
                    // minutes formats as 8:30 AM.
                    TimeSubtype.TIME_OF_DAY -> stringResource(R.string.time_scheduled_timer, DateFormat.getTimeInstance(DateFormat.SHORT).format(Calendar.getInstance().apply {
                        set(Calendar.HOUR_OF_DAY, hours)
                        set(Calendar.MINUTE, minutes)
                    }.time))
                    else -> formatPluralSummary(hours, minutes, stringResource(R.string.text_duration_time))
                }
            }
        }
    )
}
