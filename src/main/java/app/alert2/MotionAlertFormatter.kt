package app.alert2

import androidx.core.app.NotificationCompat

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Fills in the title and text of a motion notification: mode 0 for a device that is
 * currently still, any other mode for the no-motion alert.
 */

internal class MotionAlertFormatter (private val monitor: BluetoothAlertController, private val mode: Int) : (NotificationCompat.Builder) -> NotificationCompat.Builder {
    override fun invoke(builder: NotificationCompat.Builder): NotificationCompat.Builder = builder.apply {
        when (mode) {
            0 -> {
                setContentTitle("V.BTTN device not moving")

                // Seconds since the last recorded motion
                val lastMotion = monitor.alarmController.lastMotion
                // Elapsed milliseconds are cut to whole seconds, for example 12,900 ms since the
                // last motion shows as 12 seconds.
                setContentText("Still for " + (System.currentTimeMillis() - lastMotion.timestamp)
                    .toDuration(DurationUnit.MILLISECONDS).toLong(DurationUnit.SECONDS) + " seconds")
            }

            else -> {
                setContentTitle("No Motion Alert Activated!")

                // Shows the configured threshold, not the measured time.
                setContentText("V.BTTN device has been motionless for ${monitor.settings.motionPanicSeconds} seconds")
            }
        }
    }
}
