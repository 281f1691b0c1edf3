/*
 * Checks the broadcast-driven device-state flows (battery, Bluetooth, ringer and volume) and
 * StateReceiver's registration. Each flow is collected unconfined into the shared values list. A
 * broadcast is then sent and the main looper idled, so the registered receiver has run before the
 * assertion.
 */
package app.android

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.BatteryManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StateReceiverTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val values = mutableListOf<Int>()

    /** Collects a device-state flow as its callers do (callbackFlow over the flow's collect). */
    private fun collect(flow: suspend (ProducerScope<Int>) -> Unit): Job =
        CoroutineScope(Dispatchers.Unconfined).launch { callbackFlow { flow(this) }.collect { values += it } }

    /**
     * Under Robolectric, sendBroadcast only queues the delivery; idling the main looper hands it
     * to the registered receivers.
     */
    private fun send(intent: Intent) {
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theBatteryLevelReachesItsFlowAsAPercentage() {
        collect { BatteryFlow(app).collect(it) }

        // Level 45 of scale 50 gives 45 * 100 / 50 = 90 percent. This shows the flow scales by
        // EXTRA_SCALE instead of assuming a scale of 100.
        send(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50))

        assertEquals(listOf(90), values)
    }

    @Test
    fun bluetoothAndRingerStatesReachTheirFlows() {
        collect { BluetoothStateFlow(app).collect(it) }
        collect { RingerModeFlow(app).collect(it) }

        send(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF))
        send(Intent(AudioManager.RINGER_MODE_CHANGED_ACTION).putExtra(AudioManager.EXTRA_RINGER_MODE, AudioManager.RINGER_MODE_VIBRATE))

        // Both flows append to the same values list, so the order of the two sends fixes the
        // expected order.
        assertEquals(listOf(BluetoothAdapter.STATE_TURNING_OFF, AudioManager.RINGER_MODE_VIBRATE), values)
    }

    @Test
    fun onlyTheNotificationStreamsVolumeReachesItsFlow() {
        collect { VolumeFlow(app).collect(it) }

        // Each broadcast carries stream + 1 as its value, so the recorded value shows which stream
        // got through. The music stream's broadcast must be dropped.
        for (stream in listOf(AudioManager.STREAM_MUSIC, AudioManager.STREAM_NOTIFICATION)) {
            send(
                Intent("android.media.VOLUME_CHANGED_ACTION")
                    .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", stream)
                    .putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", stream + 1),
            )
        }

        assertEquals(listOf(AudioManager.STREAM_NOTIFICATION + 1), values)
    }

    @Test
    fun aClosedFlowUnregistersItsReceiver() {
        val job = collect { BatteryFlow(app).collect(it) }
        // Collecting registers a StateReceiver with the application; cancelling the job must
        // unregister it.
        assertTrue(shadowOf(app as android.app.Application).registeredReceivers.any { it.broadcastReceiver is StateReceiver })

        job.cancel()

        assertTrue(shadowOf(app as android.app.Application).registeredReceivers.none { it.broadcastReceiver is StateReceiver })
    }
}
