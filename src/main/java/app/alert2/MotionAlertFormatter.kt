package app.alert2

import X1.w_2

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Fills in the title and text of a motion notification: mode 0 for a device that is
 * currently still, any other mode for the no-motion alert.
 */

internal class MotionAlertFormatter (private val monitor: BluetoothAlertController, private val mode: Int) : (w_2) -> w_2 {
    override fun invoke(builder: w_2): w_2 = builder.apply {
        when (mode) {
            0 -> {
                e = w_2.c("V.BTTN device not moving")

                // Seconds since the last recorded motion
                val lastMotion = monitor.motionState.lastMotion
                // Elapsed milliseconds are cut to whole seconds, for example 12,900 ms since the
                // last motion shows as 12 seconds.
                f = w_2.c("Still for " + (System.currentTimeMillis() - lastMotion.timestamp)
                    .toDuration(DurationUnit.MILLISECONDS).toLong(DurationUnit.SECONDS) + " seconds")
            }

            else -> {
                e = w_2.c("No Motion Alert Activated!")

                // Shows the configured threshold, not the measured time.
                f = w_2.c("V.BTTN device has been motionless for ${monitor.settings.motionlessSeconds} seconds")
            }
        }
    }
}
