/*
 * Checks the button layer. A connect result on the repository's scan callback publishes the device
 * and attaches the app's listeners, and a debounce helper drops repeated presses. The shared
 * repository's listeners are wired once in init, so every event is recorded in heard as a line of
 * serial number and flags. A result of 0 counts as paired and 3 as failed.
 */
package app.selrera

import app.ble2.BleDeviceState
import app.ble2.ButtonListener
import app.flow2.DebouncedJob
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rules the Flic button's pairing and events rest on: the pairing result, the listener fan-out, the debounce. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class FlicButtonRulesTest {
    private val repository = ButtonRepository()
    private val button = BleDeviceState("BG00-C12345", "My Flic")
    private val heard = mutableListOf<String>()

    /**
     * The recording listener is added before any test runs, so a device can only reach it through
     * the repository's wiring.
     */
    init {
        repository.listeners += object : ButtonListener() {
            override fun onButtonEvent(
                device: BleDeviceState?, active: Boolean, released: Boolean, timestamp: Long,
                singleClick: Boolean, doubleClick: Boolean, hold: Boolean,
            ) {
                heard += "${device?.serialNumber} single=$singleClick double=$doubleClick hold=$hold"
            }

            override fun onDisconnected(device: BleDeviceState?) {
                heard += "${device?.serialNumber} disconnected"
            }
        }
    }

    @Test
    fun aPairedButtonIsPublishedAndHeardByTheAppsListeners() {
        // A result of 0 is the successful case: the device is published, and click, hold and
        // disconnect each add exactly one line, in order.
        repository.scanCallback.value.let { it as ConnectCallback }.onConnectResult(button, 0)

        assertSame(button, repository.buttons.value)
        button.click()
        button.hold()
        button.disconnect()
        assertEquals(
            listOf("BG00-C12345 single=true double=false hold=false", "BG00-C12345 single=false double=false hold=true", "BG00-C12345 disconnected"),
            heard,
        )
    }

    @Test
    fun aFailedPairingPublishesNoButtonAndSetsNoListener() {
        (repository.scanCallback.value as ConnectCallback).onConnectResult(button, 3)

        // After result 3, no device is published and the device has no listener, so a later click
        // records nothing.
        assertNull(repository.buttons.value)
        assertNull(button.listener)
        button.click()
        assertEquals(emptyList<String>(), heard)
    }

    @Test
    fun presses_within_the_debounce_window_are_dropped() = runTest {
        // The debouncer runs on the test scope, so advanceTimeBy controls its window on virtual
        // time.
        val debounced = DebouncedJob(this)
        var checkIns = 0
        val checkIn: suspend () -> Unit = { checkIns++ }
        @Suppress("UNCHECKED_CAST")
        val press = { debounced.debounce(1000, checkIn as (Any?) -> Any?) }

        // Trace with a 1000 ms window: the press at 0 runs (1), the press at 900 falls inside the
        // window and is dropped (still 1), and the press at 1100 falls outside it and runs (2).
        press()
        runCurrent()
        advanceTimeBy(900)
        press()
        runCurrent()
        assertEquals(1, checkIns)

        advanceTimeBy(200)
        runCurrent()
        press()
        runCurrent()
        assertEquals(2, checkIns)
        // Moves past the last window before the test scope ends.
        advanceTimeBy(1000)
    }
}
