package com.belvitra.settings

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.ViewModelProvider
import app.data.models.PhoneMotionSettings
import app.di.AppComponent
import app.pairing.ui.ResolveMotionConflictEvent
import app.pairing.ui.ToggleEnabledEvent
import kotlinx.coroutines.runBlocking
import com.belvitra.Backend
import com.belvitra.Screen
import com.belvitra.button.ButtonActivity
import dagger.hilt.EntryPoints
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The V.BTTN screen: a scan lists the V.BTTNs in reach, a tapped one is paired and reported, and unpaired again. */
@RunWith(RobolectricTestRunner::class)
class VBTTNActivityTest {
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val preferences = EntryPoints.get(app, AppComponent::class.java).userPreferencesRepository.get()

    @After
    fun stop() = backend.close()

    /** A device in reach, as the adapter's scanner reports it to the callbacks of the scans that run. */
    private fun inReach(adapter: BluetoothAdapter, address: String, name: String) {
        val device = adapter.getRemoteDevice(address)
        shadowOf(device).setName(name)
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach {
            it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(device, null, -60, 0L))
        }
    }

    /** Signs in and opens the V.BTTN screen on a phone with Bluetooth LE on, and lists the V.BTTN that a scan finds. */
    private fun scannedScreen(): VBTTNActivity {
        Settings.signIn(backend)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        adapter.enable()
        val activity = Screen.start(VBTTNActivity::class.java).get()

        Screen.click(activity, "Text 2131821583")
        Screen.waitFor { shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isNotEmpty() }
        // Only V.BTTNs are listed.
        inReach(adapter, "00:11:22:33:44:55", "Headphones")
        inReach(adapter, "00:11:22:33:44:66", "V.ALRT 4466")
        Screen.waitFor { "V.ALRT 4466" in Screen.texts(activity) }
        assertFalse("Headphones" in Screen.texts(activity))
        return activity
    }

    @Test
    fun aScannedVbttnIsPairedAndReportedThenUnpaired() {
        val activity = scannedScreen()

        Screen.click(activity, "V.ALRT 4466")
        Screen.waitFor { backend.server.vbttns.isNotEmpty() }
        assertEquals("V.ALRT 4466", backend.server.vbttns.values.single().getValue("serial_number").jsonPrimitive.content)
        assertEquals("00:11:22:33:44:66", preferences.state.value.panicButton.address)
        Screen.waitFor { "Text 2131821576" in Screen.texts(activity) }

        Screen.click(activity, "Text 2131821576")
        Screen.waitFor { backend.server.vbttns.isEmpty() && preferences.state.value.panicButton.address == null }
        assertTrue("V.ALRT 4466" in Screen.texts(activity))

        // The panic buttons screen then shows no V.BTTN, and its Flic row opens the Flic page (its scan).
        val buttons = Screen.start(ButtonActivity::class.java).get()
        assertFalse("V.ALRT 4466" in Screen.texts(buttons))
        Screen.click(buttons, "Text 2131820898")
        assertTrue("Text 2131821386" in Screen.texts(buttons))
    }

    @Test
    fun aPairingTheServerRefusesIsKeptOnThePhone() {
        val activity = scannedScreen()
        backend.server.overload(503)

        Screen.click(activity, "V.ALRT 4466")
        Screen.waitFor { "Text 2131821576" in Screen.texts(activity) }
        assertEquals("00:11:22:33:44:66", preferences.state.value.panicButton.address)
        assertTrue(backend.server.vbttns.isEmpty())
    }

    @Test
    fun buttonMotionMonitoringWaitsUntilPhoneMotionIsOff() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        runBlocking { preferences.update { it.copy(phoneMotion = PhoneMotionSettings(60, 20, false, true)) } }
        Screen.waitFor { preferences.state.value.phoneMotion.enabled }
        val model = ViewModelProvider(Screen.start(VBTTNActivity::class.java).get())[VBTTNViewModel::class.java]

        // With phone motion on, turning the button's on saves nothing (the handler answers with the conflict).
        model.onEvent(ToggleEnabledEvent(true))
        Screen.settle()
        assertFalse(preferences.state.value.panicButton.motionMonitoringEnabled)
        // Resolving it turns phone motion off; the button's can then be turned on.
        model.onEvent(ResolveMotionConflictEvent)
        Screen.waitFor { !preferences.state.value.phoneMotion.enabled }
        model.onEvent(ToggleEnabledEvent(true))
        Screen.waitFor { preferences.state.value.panicButton.motionMonitoringEnabled }
    }

    @Test
    fun aPhoneWithoutBluetoothLeIsToldSoAndTheScreenCloses() {
        val activity = Screen.start(VBTTNActivity::class.java).get()
        assertTrue(activity.isFinishing)
        assertEquals(app.getString(com.belvitra.R.string.ble_not_supported), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
