package com.belvitra.core.common.services

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import app.alert2.BLEDevice
import app.alert2.BluetoothAlertController
import app.alert2.FlightEvent
import app.alert2.GattWriteCommand
import app.android.getBluetoothManager
import app.ble.BluetoothBinder
import app.ble.DeviceManagerInitJob
import app.ble.DeviceManagerSyncJob
import app.ble.LeGattCallback
import app.ble.ObserveDeviceFlow
import app.ble.PendingOpsLoop
import app.data.models.NotificationType
import app.monitor.MotionEvent
import app.ui5.EventLogger
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedDeque
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

/**
 * The V.BTTN's Bluetooth LE service, bound while an activity is tracked (TrackingService, through
 * TrackingProvider kinds 3 and 11). It connects the V.BTTN that the user pairs on the V.BTTN
 * screen (its device manager, [panicButtonDeviceManager], opens the GATT client with
 * [gattCallback]), runs the GATT operations that the callback queues one at a time, and turns the
 * button's notifications into a check-in (a press), a button alert (a hold), its battery level and
 * its movement.
 */
@AndroidEntryPoint(LifecycleService::class)
class BluetoothLeService : Hilt_BluetoothLeService() {

    @Inject
    lateinit var panicButtonDeviceManager: BluetoothAlertController

    /** The open GATT client of each device address. */
    val connectedGatts: MutableMap<String, BluetoothGatt> = HashMap()

    val gattCallback = LeGattCallback(this)

    /** GATT operations waiting their turn; PendingOpsLoop runs the last one first. */
    val writeQueue = ConcurrentLinkedDeque<FlightEvent>()

    /** The V.BTTN's own service, once discovered. */
    var alertService: BluetoothGattService? = null

    /** The device information service, which holds the accelerometer's axes, once discovered. */
    var buttonService: BluetoothGattService? = null

    /** The immediate alert service's alert level, which makes the button beep. */
    var alertLevelCharacteristic: BluetoothGattCharacteristic? = null

    /** The V.BTTN's control characteristic, which acknowledges a long press. */
    var longPressAckCharacteristic: BluetoothGattCharacteristic? = null

    /** Whether the button reported a key since it was last discovered. */
    var buttonPressed = false

    /** Whether the button's movement is watched (the panic button setting, at the last connect). */
    var motionMonitoringEnabled = false

    val connecting get() = panicButtonDeviceManager.isConnecting.value

    private val binder by lazy { BluetoothBinder(this) }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return binder.also { it.component.value }
    }

    fun bluetoothManager(): BluetoothManager? = getBluetoothManager()

    fun queueWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic?, value: ByteArray) {
        characteristic?.let { writeQueue.addLast(GattWriteCommand(gatt, it, value)) }
    }

    fun writeCharacteristic(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) =
        GattWriteCommand(gatt, characteristic, value).execute(this)

    /**
     * The service's work while it is bound (`app.alert.ActionDispatcher` kind 4, written out, which
     * BluetoothBinder's component launches in the service's scope): the write queue, the adapter's
     * state, and the V.BTTN paired on the V.BTTN screen (the address its handler saves), which is
     * connected, and disconnected once unpaired.
     */
    fun launchDeviceJobs(): Job = lifecycleScope.launch {
        launch { PendingOpsLoop(this@BluetoothLeService) }
        launch { ObserveDeviceFlow(this@BluetoothLeService) }
        with(panicButtonDeviceManager) {
            userPreferencesRepository.state.map { it.panicButton }.distinctUntilChangedBy { it.address }.collect { button ->
                val address = button.address
                if (address != null) connect(BLEDevice(button.name ?: address, address)) else disconnect()
            }
        }
    }

    /** The Bluetooth adapter's state (`app.flow.TaskHandler` kind 2, written out): turning off disconnects the button. */
    fun handleTask(state: Int) {
        when (state) {
            10 -> Timber.d("Bluetooth is now disabled.")
            11 -> Timber.d("Bluetooth is turning on but it is not enabled yet.")
            12 -> Timber.d("Bluetooth is now enabled.")
            13 -> {
                Timber.d("Bluetooth is turning off but it is not disabled yet.")
                panicButtonDeviceManager.disconnect()
            }
        }
    }

    companion object {
        // Standard Bluetooth services, characteristics and values (Bluetooth SIG assigned numbers).
        val batteryServiceUuid: UUID = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb")
        val batteryLevelUuid: UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb")
        val deviceInfoUuid: UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb")
        val immediateAlertServiceUuid: UUID = UUID.fromString("00001802-0000-1000-8000-00805f9b34fb")
        val alertLevelUuid: UUID = UUID.fromString("00002a06-0000-1000-8000-00805f9b34fb")
        val clientConfigUuid: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        /** The alert level's High Alert and No Alert. */
        val ALERT_LEVEL_ON = byteArrayOf(2)
        val ALERT_LEVEL_OFF = byteArrayOf(0)

        // PLACEHOLDERS: the V.BTTN's own service, characteristics and values are given nowhere in
        // the code; these stand in for them (README, "The V.BTTN's identifiers"), so a real V.BTTN
        // is not recognised until they are replaced by its own.
        val vsnServiceUuid = UUID(0, 0x100)
        val configUuid = UUID(0, 0x101)
        val buttonCharUuid = UUID(0, 0x102)
        val pressUuid = UUID(0, 0x103)
        val controlUuid = UUID(0, 0x104)
        val accelXUuid = UUID(0, 0x105)
        val accelYUuid = UUID(0, 0x106)
        val accelZUuid = UUID(0, 0x107)
        val handshakeBytes = byteArrayOf(0)
        val LONG_PRESS_ACK_ON = byteArrayOf(1)
        val LONG_PRESS_ACK_OFF = byteArrayOf(0)

        /** The key that a press notification reports: a bit of the key detection that LeGattCallback asks for (3). */
        const val PRESS_KEY = 1
        const val HOLD_KEY = 2

        /** Turns on [characteristic]'s notifications: locally, and in its client configuration (queued). */
        fun enableNotifications(service: BluetoothLeService, gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic?) {
            if (characteristic == null || !gatt.setCharacteristicNotification(characteristic, true)) return
            service.writeQueue.addLast(
                GattWriteCommand(gatt, characteristic.getDescriptor(clientConfigUuid), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE),
            )
        }

        /** A value the button sent: a key (a press checks in, a hold sends the button alert), its battery level, an axis of its movement. */
        fun handleNotification(service: BluetoothLeService, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
            val manager = service.panicButtonDeviceManager
            when (characteristic.uuid) {
                pressUuid -> {
                    service.buttonPressed = true
                    when (parseUnsignedValue(service, value, BluetoothGattCharacteristic.FORMAT_UINT8)) {
                        PRESS_KEY -> service.lifecycleScope.launch { DeviceManagerInitJob(service) }
                        HOLD_KEY -> service.lifecycleScope.launch { DeviceManagerSyncJob(service) }
                    }
                }
                batteryLevelUuid -> {
                    val level = parseUnsignedValue(service, value, BluetoothGattCharacteristic.FORMAT_UINT8) ?: return
                    manager.batteryLevel.value = level
                    EventLogger.log(
                        service,
                        NotificationType.BUTTON_BATTERY,
                        JSONObject(mapOf("type" to "V.Bttn", "serial_number" to manager.settings.name, "battery_level" to level)).toString(),
                    )
                }
                accelXUuid, accelYUuid, accelZUuid -> if (service.motionMonitoringEnabled) {
                    val reading = parseUnsignedValue(service, value, BluetoothGattCharacteristic.FORMAT_UINT16) ?: return
                    manager.alarmController.onMotion(MotionEvent(characteristic.uuid, reading))
                }
            }
        }

        /** [value]'s unsigned little-endian number in [format] (FORMAT_UINT8, FORMAT_UINT16…), or null if it is too short. */
        fun parseUnsignedValue(@Suppress("UNUSED_PARAMETER") service: BluetoothLeService, value: ByteArray, format: Int): Int? {
            val size = format and 0xF
            if (value.size < size) return null
            return (0 until size).sumOf { (value[it].toInt() and 0xFF) shl (8 * it) }
        }
    }
}
