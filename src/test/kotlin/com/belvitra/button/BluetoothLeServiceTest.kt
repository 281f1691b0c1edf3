/*
 * Drives BluetoothLeService against VBttn, a simulated button built on Robolectric's Bluetooth LE
 * shadows, and against a fake backend. The paired helper signs in and records a tracked activity
 * both on the server and in the current task repository. It binds the service, feeds one scan
 * result to the V.BTTN screen's scanner callbacks and clicks the name that appears, so the service
 * connects. VBttn intercepts that GATT connection, offers its services and posts every callback on
 * the main looper; awaitReady idles that looper until press notifications are on and the service's
 * write queue is empty. The tests then inject presses, holds, disconnections, setting changes or
 * broadcasts. They check check-ins, events, the unique "panic" work and notification titles.
 */
package com.belvitra.button

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.testing.WorkManagerTestInitHelper
import app.data.models.Activity2
import app.data.models.ActivityState
import app.data.models.Id
import app.di.AppComponent
import com.belvitra.Backend
import com.belvitra.GHSApplication
import com.belvitra.Screen
import com.belvitra.Work
import com.belvitra.core.common.services.BluetoothLeService
import com.belvitra.core.common.services.BluetoothLeService.Companion as Uuids
import com.belvitra.settings.Settings
import com.belvitra.settings.VBTTNActivity
import dagger.hilt.EntryPoints
import java.time.Duration
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowBluetoothManager

/**
 * The V.BTTN's Bluetooth LE service, bound while an activity is tracked: the V.BTTN paired on the
 * V.BTTN screen is connected; its press checks in, its hold raises the panic of an alerted activity,
 * its battery and a lost connection are told, and unpairing disconnects it.
 */
@RunWith(RobolectricTestRunner::class)
class BluetoothLeServiceTest {
    /**
     * stop closes it after each test.
     */
    private val backend = Backend()
    private val app = ApplicationProvider.getApplicationContext<GHSApplication>()
    private val notifications = app.getSystemService(NotificationManager::class.java)
    /**
     * Each built service is kept here so stop can destroy it.
     */
    private val services = mutableListOf<ServiceController<*>>()
    /**
     * Enabled in paired; its LE scanner's shadow exposes the scan callbacks the V.BTTN screen
     * registers.
     */
    private val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
    /**
     * Tests change panic-button settings through update and then wait on state until the new value
     * shows.
     */
    private val preferences = EntryPoints.get(app, AppComponent::class.java).userPreferencesRepository.get()
    /**
     * One simulated button per test at a fixed address; paired gives its device the scanned name.
     */
    private val button = VBttn(adapter.getRemoteDevice("00:11:22:33:44:66"))
    /**
     * Set by paired, so every test that uses screen or service must call paired first.
     */
    private lateinit var screen: VBTTNActivity
    private lateinit var service: BluetoothLeService

    @After
    fun stop() {
        services.forEach { it.destroy() }
        backend.close()
    }

    /**
     * Signs in, tracks an activity with [status] (the service bound, as the tracking service binds
     * it) and pairs the V.BTTN in reach on the V.BTTN screen; gives the activity's id once the
     * button is ready (its presses are notified).
     */
    private fun paired(status: ActivityState, active: Boolean = true): Long {
        Work.start()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        adapter.enable()
        Settings.signIn(backend)
        // The status is sent in lower case, for example ALERTED becomes "alerted", and is_active
        // is always true on the server.
        val id = backend.createActivity("sam@example.org", "secret123", """{"status":"${status.name.lowercase()}","is_active":true}""")
        // The local task carries the server's id, so check-ins and panic go to that activity;
        // active is false only in the motion test.
        EntryPoints.get(app, AppComponent::class.java).currentTaskRepository.get()
            .update(Activity2(id = Id(id), _startTime = Date(), _isActive = active, _status = status))
        // bind() runs before get(), so the service is bound as the tracking service would bind it.
        service = Robolectric.buildService(BluetoothLeService::class.java).also { services += it }.create().bind().get()

        screen = Screen.start(VBTTNActivity::class.java).get()
        // The click starts a scan; waitFor holds until the screen has registered at least one scan
        // callback.
        Screen.click(screen, "Text 2131821583")
        Screen.waitFor { shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isNotEmpty() }
        // The name is set before the scan result, so the screen lists "V.ALRT 4466", and the
        // events later carry it as serial_number.
        shadowOf(button.device).setName("V.ALRT 4466")
        // Every registered callback gets one match, with RSSI -60 and no scan record.
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach {
            it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(button.device, null, -60, 0L))
        }
        Screen.waitFor { "V.ALRT 4466" in Screen.texts(screen) }
        // Picking the listed device makes the service connect, which VBttn's interceptor answers.
        Screen.click(screen, "V.ALRT 4466")
        button.awaitReady(service)
        return id
    }

    /**
     * Keeps only the server events whose "type" field equals type.
     */
    private fun events(type: String) = backend.server.events().filter { it.getValue("type").jsonPrimitive.content == type }

    /**
     * Null when no notification with that id exists or it has no title, which the lost-connection
     * checks rely on.
     */
    private fun title(id: Int) = shadowOf(notifications).getNotification(id)?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString()

    @Test
    fun aPressChecksInAndAHoldRaisesThePanicOfAnAlertedActivity() {
        val id = paired(ActivityState.ALERTED)

        // A press on an alerted activity still checks in: one manual check-in and one
        // check_in_via_v_bttn event naming the button.
        button.press()
        Screen.waitFor { backend.server.checkIns(id).isNotEmpty() && events("check_in_via_v_bttn").isNotEmpty() }
        assertEquals("manual", backend.server.checkIns(id).single().getValue("type").jsonPrimitive.content)
        assertEquals("""{"type":"V.Bttn","serial_number":"V.ALRT 4466"}""", events("check_in_via_v_bttn").single().getValue("content").jsonPrimitive.content)

        button.hold()
        val workManager = androidx.work.WorkManager.getInstance(app)
        // The hold enqueues unique "panic" work, which stays pending until its constraints are met
        // below.
        Screen.waitFor { workManager.getWorkInfosForUniqueWork("panic").get().isNotEmpty() }
        val panic = workManager.getWorkInfosForUniqueWork("panic").get().single().id
        // "Panic Triggered!" is shown while the work waits; after it succeeds, the same
        // notification id reads "Panic Activated!".
        Screen.waitFor { title(1700019386) == "Panic Triggered!" }
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(panic)
        assertEquals(WorkInfo.State.SUCCEEDED, Work.await(panic).state)
        assertEquals("panic", backend.server.trackedActivity(id)!!.getValue("status").jsonPrimitive.content)
        Screen.waitFor { events("alert_alerted_via_v_bttn").isNotEmpty() }
        assertEquals("Panic Activated!", title(1700019386))
    }

    @Test
    fun aHoldWhileTheActivityIsNotAlertedIsOnlyAcknowledgedOnTheButton() {
        paired(ActivityState.ACTIVE)

        button.hold()
        // control.value stays null until the service first writes to the control characteristic.
        Screen.waitFor { button.control.value != null }
        assertArrayEquals(Uuids.LONG_PRESS_ACK_ON, button.control.value)
        // An active activity gets only the acknowledgement, with no panic work enqueued.
        assertTrue(androidx.work.WorkManager.getInstance(app).getWorkInfosForUniqueWork("panic").get().isEmpty())
        // The acknowledgement ends 20 seconds later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        // The OFF value overwrites the ON value in the same characteristic.
        assertArrayEquals(Uuids.LONG_PRESS_ACK_OFF, button.control.value)
    }

    @Test
    fun theBatteryIsReportedAndALostConnectionIsToldUntilTheButtonIsBack() {
        paired(ActivityState.ACTIVE)
        // VBttn's battery characteristic holds 80, which appears as battery_level 80 in the event.
        Screen.waitFor { events("v_bttn_battery").isNotEmpty() }
        assertEquals("""{"type":"V.Bttn","serial_number":"V.ALRT 4466","battery_level":80}""", events("v_bttn_battery").single().getValue("content").jsonPrimitive.content)

        // From here the interceptor ignores new connection attempts, so the service's retries stay
        // unanswered.
        button.outOfReach()
        // The lost and re-connected titles share one notification id, so the second title replaces
        // the first.
        Screen.waitFor { title(-2041299782) == "Connection to V.BTTN Lost!" }
        Screen.waitFor { events("bluetooth_disconnected").isNotEmpty() }

        button.backInReach()
        // awaitReady must run again because the new client starts with notifications off.
        button.awaitReady(service)
        Screen.waitFor { title(-2041299782) == "Re-connected to V.BTTN" }
    }

    @Test
    fun aLostConnectionIsNotToldWhenConnectionAlertsAreOffButTheButtonIsSoughtAgain() {
        paired(ActivityState.ACTIVE)
        runBlocking { preferences.update { it.copy(panicButton = it.panicButton.copy(connectionAlertsEnabled = false)) } }
        // The disconnection below must happen only after the service's preferences show alerts
        // off.
        Screen.waitFor { !preferences.state.value.panicButton.connectionAlertsEnabled }

        button.outOfReach()
        // A second GATT client on the device shows the service tried to connect again, even with
        // alerts off.
        Screen.waitFor { shadowOf(button.device).bluetoothGatts.size == 2 }
        assertNull(title(-2041299782))
    }

    @Test
    fun aButtonKeptStillPastThePanicDelayRaisesTheNoMovementAlert() {
        // A 0 s warning and a 1 s panic let the motion timers run out within a few idled seconds.
        runBlocking { preferences.update { it.copy(panicButton = it.panicButton.copy(motionMonitoringEnabled = true, motionWarningSeconds = 0, motionPanicSeconds = 1)) } }
        // The motion notifications are for an alerted activity that is no longer active.
        paired(ActivityState.ALERTED, active = false)

        Screen.waitFor {
            // Each waitFor pass advances the main looper by 1 s, so the motion timers can fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            title(-2041299032) == "No Motion Alert Activated!"
        }
        Screen.waitFor { events("alert_no_movement_via_v_bttn").isNotEmpty() }
        // Exactly one panic work exists after the no-movement alert.
        assertEquals(1, androidx.work.WorkManager.getInstance(app).getWorkInfosForUniqueWork("panic").get().size)
    }

    @Test
    fun bluetoothTurningOffDisconnectsTheButton() {
        paired(ActivityState.ACTIVE)
        // Captured before the broadcast, so its shadow can still be checked after the service
        // closes it.
        val gatt = button.gatt!!

        // The service must react already to STATE_TURNING_OFF, not only to a fully off adapter.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF))
        Screen.waitFor { shadowOf(gatt).isClosed }
        // A disconnect caused by Bluetooth turning off raises no lost-connection notification.
        assertNull(title(-2041299782))
    }

    @Test
    fun unpairingOnTheScreenDisconnectsTheButton() {
        paired(ActivityState.ACTIVE)
        val gatt = button.gatt!!

        // Unpairing closes the client without notifying, and the single GATT client shows no
        // reconnection was tried.
        Screen.click(screen, "Text 2131821576")
        Screen.waitFor { shadowOf(gatt).isClosed }
        assertFalse(shadowOf(gatt).isConnected)
        assertNull(title(-2041299782))
        assertEquals(1, shadowOf(button.device).bluetoothGatts.size)
    }
}

/**
 * A V.BTTN, on Robolectric's Bluetooth LE shadows: it offers the services and characteristics that
 * BluetoothLeService looks for (its own under the service's placeholder UUIDs) and answers a GATT
 * client's connection, discovery, reads and writes, with the callbacks coming later on the main
 * looper, as Android's do. A test presses or holds it, or takes it out of reach.
 */
private class VBttn(val device: BluetoothDevice) {
    /**
     * Every characteristic gets a client config descriptor; notifying() reads its value to tell
     * whether the service turned notifications on.
     */
    private fun characteristic(uuid: UUID, properties: Int) = BluetoothGattCharacteristic(uuid, properties, 0)
        .apply { addDescriptor(BluetoothGattDescriptor(Uuids.clientConfigUuid, 0)) }

    private fun service(uuid: UUID, vararg characteristics: BluetoothGattCharacteristic) =
        BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply { characteristics.forEach { addCharacteristic(it) } }

    private val write = BluetoothGattCharacteristic.PROPERTY_WRITE
    private val notify = BluetoothGattCharacteristic.PROPERTY_NOTIFY
    /**
     * Notify-only; press() and hold() both send through it.
     */
    private val press = characteristic(Uuids.pressUuid, notify)
    /**
     * Readable and notifying, it starts at 80, the level the battery test expects.
     */
    private val battery = characteristic(Uuids.batteryLevelUuid, BluetoothGattCharacteristic.PROPERTY_READ or notify).apply { value = byteArrayOf(80) }
    /**
     * Public so tests can read the last value the service wrote to it.
     */
    val control = characteristic(Uuids.controlUuid, write)
    private val services = listOf(
        service(Uuids.vsnServiceUuid, characteristic(Uuids.configUuid, write), characteristic(Uuids.buttonCharUuid, write), press, control),
        service(Uuids.deviceInfoUuid, characteristic(Uuids.accelXUuid, notify), characteristic(Uuids.accelYUuid, notify), characteristic(Uuids.accelZUuid, notify)),
        service(Uuids.batteryServiceUuid, battery),
        service(Uuids.immediateAlertServiceUuid, characteristic(Uuids.alertLevelUuid, write)),
    )
    /**
     * Every callback is posted here, so the service sees it only when the test idles or settles
     * the main looper.
     */
    private val main = Handler(Looper.getMainLooper())
    /**
     * Gates the connection interceptor; outOfReach clears it and backInReach sets it.
     */
    private var inReach = true

    /** The GATT client connected last. */
    var gatt: BluetoothGatt? = null

    init {
        // Runs for each GATT connection opened on the device; while out of reach the client gets
        // no answer at all.
        shadowOf(device).setGattConnectionInterceptor { if (inReach) connect(it) }
    }

    /**
     * Remembers the client, registers the services as discoverable, and wraps its callback before
     * announcing the connection.
     */
    private fun connect(client: BluetoothGatt) {
        gatt = client
        val shadow = shadowOf(client)
        services.forEach { service ->
            shadow.addDiscoverableService(service)
            // The descriptors are reset to null because the characteristic objects are shared
            // across connections, so each new client must turn notifications on again.
            service.characteristics.forEach { shadow.allowCharacteristicNotification(it); it.getDescriptor(Uuids.clientConfigUuid).value = null }
        }
        shadow.gattCallback = Link(shadow.gattCallback)
        // Posted, like the other callbacks, so the connection arrives asynchronously; the device
        // is listed as connected before the callback runs.
        main.post {
            shadowOf(ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(BluetoothManager::class.java))
                .addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, device)
            shadow.notifyConnection(device.address)
        }
    }

    /**
     * True only when the descriptor holds ENABLE_NOTIFICATION_VALUE; a null value counts as off.
     */
    private fun notifying(characteristic: BluetoothGattCharacteristic) =
        characteristic.getDescriptor(Uuids.clientConfigUuid).value?.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) == true

    /** Lets [service] run its queued GATT operations, until the button notifies its presses and nothing is left. */
    fun awaitReady(service: BluetoothLeService) {
        // At most 30 rounds of 1100 ms, about 33 s of looper time; readiness is checked before
        // each idle, and after the last round the test fails.
        repeat(30) {
            if (notifying(press) && service.writeQueue.isEmpty()) return Screen.settle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        }
        error("The button's presses were never turned on")
    }

    private fun send(characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        // Fails the test if the service never enabled notifications on that characteristic, since
        // a real button would not send then.
        check(notifying(characteristic)) { "Notifications of ${characteristic.uuid} are off" }
        // Goes through the Link wrapper, which posts the change; settle then delivers it to the
        // service.
        shadowOf(gatt!!).gattCallback.onCharacteristicChanged(gatt!!, characteristic, value)
        Screen.settle()
    }

    fun press() = send(press, byteArrayOf(Uuids.PRESS_KEY.toByte()))

    fun hold() = send(press, byteArrayOf(Uuids.HOLD_KEY.toByte()))

    fun outOfReach() {
        inReach = false
        // Passes through Link, which clears the connected-device list before the disconnection is
        // posted.
        shadowOf(gatt!!).notifyDisconnection(device.address)
    }

    /** Back in reach: the client that the service opened meanwhile connects. */
    fun backInReach() {
        inReach = true
        // last() is the newest client, the one the service opened while the button was out of
        // reach.
        connect(shadowOf(device).bluetoothGatts.last())
    }

    /** The radio between phone and button: callbacks come later, and a lost link drops the button from the phone's connected devices. */
    private inner class Link(private val to: BluetoothGattCallback) : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            // The reset happens at once, before the post, so the service already sees no connected
            // device when its callback runs.
            if (newState == BluetoothProfile.STATE_DISCONNECTED) ShadowBluetoothManager.reset()
            main.post { to.onConnectionStateChange(gatt, status, newState) }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            main.post { to.onServicesDiscovered(gatt, status) }
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) {
            main.post { to.onCharacteristicRead(gatt, characteristic, value, status) }
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            main.post { to.onCharacteristicWrite(gatt, characteristic, status) }
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
            main.post { to.onCharacteristicChanged(gatt, characteristic, value) }
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            main.post { to.onDescriptorWrite(gatt, descriptor, status) }
        }
    }
}
