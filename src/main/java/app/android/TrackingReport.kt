/*
 * Builds a TrackingAlert whose text captures the device state at call time: device name and UTC
 * and local time from DeviceInfo, memory figures from ActivityManager, time since boot, battery
 * percent and power-save mode. Each line carries a fixed eight-space indent that trimIndent strips
 * once the text is complete.
 */
package app.android

import android.app.ActivityManager
import android.content.Context
import android.os.SystemClock
import app.data.models.TrackingAlert
import app.data.models.TrackingSeverity
import app.flow2.DeviceInfo
import java.text.NumberFormat
import java.util.Date
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Builds a tracking alert with a snapshot of the current device state.
 */
object TrackingReport {
  fun buildReport(
    severity: TrackingSeverity,
    title: String,
    activityId: Long,
    context: Context
  ): TrackingAlert {
    val report = buildString {
      appendLine()
      // The when must cover every TrackingSeverity value, so a new severity needs its own branch
      // here.
      appendLine("        TRACKING ${when (severity) {
        TrackingSeverity.WARNING -> "WARNING"
        TrackingSeverity.ERROR -> "ERROR"
      }}: $title")
      appendLine("        Device: ${DeviceInfo.getDeviceName()}")
      // Each time line creates its own Date, so the UTC and local lines can differ by the moment
      // between the calls.
      appendLine("        Time UTC: ${DeviceInfo.utcFormat.value.format(Date())}")
      appendLine("        Time Local: ${DeviceInfo.localFormat.value.format(Date())}")
      // getMemoryInfo fills the MemoryInfo in place; used is totalMem minus availMem, e.g. 4000
      // total and 1500 available give 2500 used, prefixed with "LOW MEMORY" when the system flags
      // low memory.
      appendLine("        Device Memory: ${ActivityManager.MemoryInfo().let { info ->
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        val used = info.totalMem - info.availMem
        (if (info.lowMemory) "LOW MEMORY" else "") +
          " used: " + used +
          " free: " + info.availMem +
          ", threshold: " + info.threshold +
          ", total: " + info.totalMem
      }}")
      // elapsedRealtime counts milliseconds since boot, including deep sleep, and inWholeMinutes
      // truncates, e.g. 125000 ms reports 2 minutes.
      appendLine("        Device Restarted: " + SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS).inWholeMinutes + " minutes ago")
      // A percent NumberFormat multiplies its input by 100, so a value of 0.5 prints as 50%.
      appendLine("        Battery: ${NumberFormat.getPercentInstance().format(getBatteryLevelPercent(context))}")
      appendLine("        Power Save Mode: ${if (getPowerManager(context).isPowerSaveMode) "On" else "Off"}")
      // This last, whitespace-only line and the empty first line count as blank to trimIndent,
      // which drops both and then removes the shared eight-space indent.
      append("        ")
    }.trimIndent()
    return TrackingAlert(severity, title, activityId, report)
  }
}
