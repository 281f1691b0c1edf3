/*
 * Fills a LazyListScope with the detail rows for the activity in a TaskScreenState, and works as a
 * plain (LazyListScope) -> Unit. The activity-type row always comes first. Each later row is added
 * only when its field is non-null, in a fixed order: start, finish, duration, destination, notes,
 * reference, approver, approval comment, attachments, site. The same Color goes to every row.
 */
package app.ui3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.Color
import java.text.DateFormat
import java.text.SimpleDateFormat

/**
 * Builds a list of task detail rows using the provided state.
 */
class TaskDetailsContent(
    private val state: TaskScreenState,
    private val alertResumeDelay: Color,
    private val dateFormat: DateFormat,
    private val timeFormat: SimpleDateFormat
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            with(TaskDetailSection(1, alertResumeDelay, state)) { Content() }
        }

        state.activity.let { activity ->
            activity.scheduledStartTime?.let {
                // Both formatters are applied to the same value and joined with ", ", so the row
                // shows the formatted date, a comma, then the formatted time.
                val value = "${dateFormat.format(it)}, ${timeFormat.format(it)}"
                lazyColumn.item {
                    with(TaskDetailItem(3, alertResumeDelay, value)) { Content() }
                }
            }

            activity.scheduledFinishTime?.let {
                val value = "${dateFormat.format(it)}, ${timeFormat.format(it)}"
                lazyColumn.item {
                    with(TaskDetailItem(4, alertResumeDelay, value)) { Content() }
                }
            }

            // This picks the duration to show. Countdown index 1 uses manualInterval. Otherwise
            // time-subtype index 1 uses timeTargetDuration, and any other index uses duration. A
            // null result skips the row.
            when (ActivityModeMapping.countdownTypeIndex(activity.countdownType)) {
                1 -> activity.manualInterval
                else -> {
                    when (ActivityModeMapping.timeSubtypeIndex(activity.timeSubtype)) {
                        1 -> activity.timeTargetDuration
                        else -> activity.duration
                    }
                }
            }?.let {
                lazyColumn.item {
                    // TimeRowItem receives the whole state along with the chosen value.
                    TimeRowItem(alertResumeDelay, it, state)
                }
            }

            activity.destinationAddress?.let {
                lazyColumn.item {
                    with(TaskDetailItem(5, alertResumeDelay, it)) { Content() }
                }
            }

            activity.notes?.let { notes: String ->
                lazyColumn.item {
                    with(TaskDetailItem(6, alertResumeDelay, notes)) { Content() }
                }
            }

            activity.reference?.let {
                lazyColumn.item {
                    // TaskDetailItem has no case for 7, so this row is drawn by its else branch as
                    // the reference row.
                    with(TaskDetailItem(7, alertResumeDelay, it)) { Content() }
                }
            }

            activity.approvalCompletedBy?.let {
                lazyColumn.item {
                    with(TaskDetailItem(0, alertResumeDelay, it)) { Content() }
                }
            }

            activity.approvalComment?.let {
                lazyColumn.item {
                    with(TaskDetailItem(1, alertResumeDelay, it)) { Content() }
                }
            }

            // Empty lists are filtered out, so the attachments row never shows a count of zero.
            activity.attachments?.takeIf { it.isNotEmpty() }?.let { attachments ->
                lazyColumn.item {
                    with(TaskDetailSection(0, alertResumeDelay, attachments)) { Content() }
                }
            }

            // The site row needs both the site and its name to be non-null.
            activity.site?.name?.let {
                lazyColumn.item {
                    with(TaskDetailItem(2, alertResumeDelay, it)) { Content() }
                }
            }
        }
    }
}
