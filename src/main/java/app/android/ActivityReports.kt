/*
 * Formats an activity as a multi-line text report and classifies how its schedule stands against
 * the current time. toReport reads the activity's fields and prints any absent value as "(none)",
 * formatting times through the one shared UTC formatter. computeDueState runs inside a nullable
 * block, so each raise(null) ends it with null before any state is chosen; otherwise it returns
 * DUE, OVERDUE or EXPIRED.
 */
package app.android

import app.data.models.Activity2
import app.data.models.ActivityState
import app.data.models.ApprovalStatus
import app.data.models.DeadlineStatus
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import arrow.core.raise.nullable
import kotlin.math.min
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object ActivityReports {
  // The report's times, in UTC.
  private val utcFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss 'UTC'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

  fun toReport(activity: Activity2): String = buildString {
    appendLine()
    appendLine("Activity Id          : ${activity.id ?: "(none)"}")
    appendLine("Activity url         : ${activity.url ?: "(none)"}")
    appendLine("Activity status      : ${activity.status}")
    appendLine("Activity start time  : ${activity.startTime?.let { utcFormat.format(it) } ?: "(none)"}")
    appendLine("Activity finish time : ${activity.finishTime?.let { utcFormat.format(it) } ?: "(none)"}")
  }

  // Null when the activity was declined or has no scheduled start or finish time.
  fun Activity2.computeDueState(graceMillis: Long): DeadlineStatus? = nullable {
    // Declined activities end here with null before their scheduled times are read.
    if (approvalStatus == ApprovalStatus.DECLINED) raise(null)

    val startMs  = scheduledStartTime?.time  ?: raise(null)
    val finishMs = scheduledFinishTime?.time ?: raise(null)

    if (status == ActivityState.MISSED_START) {
      // The cutoff is the scheduled start plus the larger of graceMillis and two hours, capped at
      // the scheduled finish; e.g. start 10:00, grace 30 minutes, finish 11:00 gives max(30 min, 2
      // h) = 2 h, so 12:00, capped to 11:00.
      val cutoff = min(startMs + maxOf(graceMillis, 2.toDuration(DurationUnit.HOURS).inWholeMilliseconds), finishMs)
      // Compared against wall-clock now: once the cutoff has passed the state is EXPIRED, before
      // that it is OVERDUE.
      if (cutoff < System.currentTimeMillis()) DeadlineStatus.EXPIRED else DeadlineStatus.OVERDUE
    } else {
      // Any status other than MISSED_START counts as DUE, whatever the current time.
      DeadlineStatus.DUE
    }
  }
}
