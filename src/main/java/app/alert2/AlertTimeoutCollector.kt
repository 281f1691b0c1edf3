package app.alert2

import androidx.compose.runtime.MutableState as i0_2
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

/**
 * Makes the device beep while [enabledFlow] is set, for at most 20 seconds.
 */
class AlertTimeoutCollector(
    private val controller: BluetoothAlertController,
    private val enabledFlow: i0_2<Boolean>,
)
{
    /**
     * False writes the stop at once. True starts beeping, then writes the stop after 20 seconds
     * even if the flag is still set.
     */
    suspend fun collect() {
        controller.writeAlertLevel(enabledFlow.value)
        if (enabledFlow.value) {
            delay(20.seconds)
            controller.writeAlertLevel(false)
        }
    }
}
