package reports

import android.app.ActivityManager
import android.content.Context
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import android.os.SystemClock
import app.data.models.TrackingSeverity
import app.data.models.TrackingWarning
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Builds a tracking warning about [activityId] with a snapshot of the device: model, time (UTC and
 * local), memory, time since boot, battery level and power-save mode.
 */
fun buildReport(
    severity: TrackingSeverity,
    message: String,
    activityId: Long,
    context: Context,
): TrackingWarning {
    val now = Date()
    val utc = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    val local = SimpleDateFormat("yyyy-MM-dd HH:mm:ss zzz", Locale.US)
    val memory = ActivityManager.MemoryInfo().also {
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
    }
    val battery = (context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
        .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    val powerSave = (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isPowerSaveMode
    val label = when (severity) {
        TrackingSeverity.TRACKING_WARNING -> "WARNING"
        TrackingSeverity.TRACKING_ERROR -> "ERROR"
    }
    val report = buildString {
        appendLine("TRACKING $label: $message")
        appendLine("Device: ${Build.MANUFACTURER} ${Build.MODEL}")
        appendLine("Time UTC: ${utc.format(now)}")
        appendLine("Time Local: ${local.format(now)}")
        appendLine(
            "Device Memory: " + (if (memory.lowMemory) "LOW MEMORY" else "") +
                " used: " + (memory.totalMem - memory.availMem) + " free: " + memory.availMem +
                ", threshold: " + memory.threshold + ", total: " + memory.totalMem
        )
        appendLine("Device Restarted: ${SystemClock.elapsedRealtime() / 60_000} minutes ago")
        appendLine("Battery: $battery%")
        append("Power Save Mode: ${if (powerSave) "On" else "Off"}")
    }
    return TrackingWarning(severity, message, activityId, report)
}
