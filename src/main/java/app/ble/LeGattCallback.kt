/*
 * Handles the GATT client callbacks for a panic-button device and writes their results into the
 * shared BluetoothLeService and its device manager. A connect starts service discovery. A
 * successful discovery marks the manager connected, queues a handshake write, and walks each
 * discovered service to store characteristics, queue a command byte to the button characteristic
 * and enable notifications. When the button write completes, motion and press notifications are
 * turned on, and the press descriptor write marks the device pending and may post a reconnect
 * notice. Reads and notifications are logged and handed to the service's notification handler,
 * while a disconnect resets the manager and releases the client.
 */
package app.ble

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.core.content.ContextCompat
import app.alert2.ReadCharacteristicCommand
import app.android.isBluetoothDeviceConnected
import app.data.models.NotificationType
import app.monitor.AlertLevel
import app.ui5.EventLogger
import com.belvitra.core.common.services.BluetoothLeService
import org.json.JSONObject
import timber.log.Timber

/**
 * Holds no state of its own; every callback reads or changes fields and managers on the service
 * passed in.
 */
class LeGattCallback(private val service: BluetoothLeService) :
    BluetoothGattCallback() {

    /**
     * Older platforms call this overload; it takes the value from the characteristic and forwards
     * it, so both paths share one handler.
     */
    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        onCharacteristicRead(gatt, characteristic, characteristic.value, status)
    }

    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
        status: Int
    ) {
        when (characteristic.uuid) {
            BluetoothLeService.batteryLevelUuid -> {
                // Only the battery level is handled; the parsed number is just logged, and the raw
                // bytes go to the notification handler unchanged.
                val batteryLevel: Int? = BluetoothLeService.parseUnsignedValue(service, value, 17)
                Timber.Forest.d("Battery level: $batteryLevel")
                BluetoothLeService.handleNotification(service, characteristic, value)
            }
            else -> {
            }
        }
    }

    /**
     * Older platforms call this overload, which forwards the characteristic's current value to the
     * handler below.
     */
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic
    ) {
        onCharacteristicChanged(gatt, characteristic, characteristic.value)
    }

    override fun onCharacteristicChanged(
        gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray
    ) {
        Timber.Forest.d("onCharacteristicChanged : " + characteristic.uuid)
        // Gives an axis letter for the three accelerometer characteristics, used only for logging;
        // other characteristics get null and are not parsed.
        val axis = when (characteristic.uuid) {
            BluetoothLeService.accelXUuid -> "X"
            BluetoothLeService.accelYUuid -> "Y"
            BluetoothLeService.accelZUuid -> "Z"
            else -> null
        }
        if (axis != null) {
            val coordinateValue = BluetoothLeService.parseUnsignedValue(service, value, 18)
            Timber.Forest.d("Axis $axis $coordinateValue")
        }
        // Runs for every notification, whether or not it came from an axis.
        BluetoothLeService.handleNotification(service, characteristic, value)
    }

    /**
     * Runs whatever the write status is; the write to the button characteristic, queued in
     * handleService, is what turns on motion and press notifications.
     */
    override fun onCharacteristicWrite(
        gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int
    ) {
        when (characteristic.uuid) {
            BluetoothLeService.buttonCharUuid -> {
                Timber.Forest.d("onCharacteristicWrite: requesting motion notification")

                // buttonService is the device information service stored in handleService; if it
                // has not been seen yet, the axis notifications are skipped.
                service.buttonService?.run {
                    BluetoothLeService.enableNotifications(
                        service, gatt, getCharacteristic(BluetoothLeService.accelXUuid)
                    )
                    BluetoothLeService.enableNotifications(
                        service, gatt, getCharacteristic(BluetoothLeService.accelYUuid)
                    )
                    BluetoothLeService.enableNotifications(
                        service, gatt, getCharacteristic(BluetoothLeService.accelZUuid)
                    )
                }
                // alertService is the VSN service; press notifications were already requested in
                // handleService and are requested again here.
                service.alertService?.run {
                    BluetoothLeService.enableNotifications(
                        service, gatt, getCharacteristic(BluetoothLeService.pressUuid)
                    )
                }
            }
            else -> {
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onConnectionStateChange(
        gatt: BluetoothGatt,
        status: Int,
        newState: Int
    ) {
        // The status argument is not read, so the new state alone picks the branch.
        try {
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    Timber.Forest.d("Connected.")
                    // The rest of the setup happens in onServicesDiscovered once discovery
                    // finishes.
                    gatt.discoverServices()
                }
                BluetoothProfile.STATE_DISCONNECTED -> {
                    Timber.Forest.d("Disconnected.")
                    with(service.panicButtonDeviceManager) { resetConnection() }

                    gatt.device.address.let { address ->
                        try {
                            // The two-argument remove drops the entry only while the address still
                            // maps to this client, so a newer client under the same address stays.
                            service.connectedGatts.remove(address, gatt)
                            // From Android 12 (S) closing needs the BLUETOOTH_CONNECT runtime
                            // permission; without it the client is left open.
                            if (
                                SDK_INT < Build.VERSION_CODES.S ||
                                ContextCompat.checkSelfPermission(
                                    service,
                                    Manifest.permission.BLUETOOTH_CONNECT
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                gatt.close()
                            }
                        } catch (e: Exception) {
                            // Failures while removing or closing are logged and do not escape the
                            // callback.
                            Timber.Forest.d(e)
                        }
                    }
                }
                else -> Timber.Forest.d("Unhandled state change $newState")
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    override fun onDescriptorWrite(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int
    ) {
        Timber.Forest.d("onDescriptorWrite: ${descriptor.uuid}")
        // A failed write ends here, so the manager is not marked pending and no reconnect notice
        // is posted.
        if (status != BluetoothGatt.GATT_SUCCESS) return
        // Matching on the pair of descriptor and owning characteristic uuids means only the press
        // characteristic's client configuration write counts; axis and battery configuration
        // writes fall through.
        when (
            descriptor.run { uuid to characteristic.uuid }
        ) {
            BluetoothLeService.clientConfigUuid to BluetoothLeService.pressUuid -> {
                with(Timber.Forest) {
                    d("Notifications enabled.")
                }
                with(service.panicButtonDeviceManager) {
                    isPending.value = true
                    // The notice needs a requested reconnect, an earlier reported connection and
                    // connection alerts turned on; it alerts once and times out after 5,000 ms.
                    if (reconnectRequested && shouldReportDisconnect && settings.connectionAlertsEnabled)
                        notificationController.postNotification(-2041299782) { it.setContentTitle("Re-connected to V.BTTN").setOnlyAlertOnce(true).setTimeoutAfter(5_000) }
                    // Cleared in every case, so the notice belongs to one requested reconnect.
                    reconnectRequested = false
                }
            }
            else -> {}
        }
    }


    override fun onReadRemoteRssi(
        gatt: BluetoothGatt,
        rssi: Int,
        status: Int
    ) {
        // Only a successful read is logged; other statuses are dropped.
        when {
            status == BluetoothGatt.GATT_SUCCESS -> {
                Timber.Forest.d("$rssi")
            }
            else -> {
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        when {
            status == BluetoothGatt.GATT_SUCCESS -> {
                Timber.Forest.d("Discovered.")
                val deviceManager = service.panicButtonDeviceManager
                with(deviceManager) {
                    // Marks the link connected and no longer connecting before any characteristic
                    // is written.
                    isConnected.value = true
                    isConnecting.value = false
                    // With motion monitoring on, the alarm controller enters patrol mode;
                    // otherwise motion is reported as stopped at NO_ALERT.
                    when {
                        settings.motionMonitoringEnabled ->
                            alarmController.setPatrolMode()
                        else -> onMotionChanged(false, AlertLevel.NO_ALERT)
                    }
                    // The connected event is logged only while this flag is false; setting it also
                    // meets one of the conditions for the reconnect notice in onDescriptorWrite.
                    if (!shouldReportDisconnect) {
                        shouldReportDisconnect = true
                        EventLogger.log(
                            service,
                            NotificationType.BLUETOOTH_CONNECTED,
                            JSONObject(
                                mapOf(
                                    "type" to "V.Bttn",
                                    "serial_number" to settings.name
                                )
                            ).toString()
                        )
                    }
                }
                // Each new connection starts with no press recorded.
                service.buttonPressed = false
                // If the VSN service is missing, the call on it throws; the error is logged and
                // handleServices below still runs.
                try {
                    val vsnService = gatt.getService(BluetoothLeService.vsnServiceUuid)
                    val config = vsnService.getCharacteristic(BluetoothLeService.configUuid)
                    // The handshake is queued before handleServices queues the button command
                    // byte.
                    service.queueWrite(
                        gatt,
                        config,
                        BluetoothLeService.handshakeBytes
                    )
                } catch (e: Exception) {
                    Timber.Forest.e(e, e.localizedMessage)
                }
                handleServices(gatt)
            }
            // On Android 12 and later, a failure without BLUETOOTH_CONNECT is only logged and the
            // link is not disconnected here.
            SDK_INT >= Build.VERSION_CODES.S &&
                ContextCompat.checkSelfPermission(service, Manifest.permission.BLUETOOTH_CONNECT)
                != PackageManager.PERMISSION_GRANTED -> {
                Timber.Forest.i("Bluetooth connect permission not granted.")
            }
            else -> {
                // Any other failed discovery drops the link. The disconnect callback then resets
                // the device manager and removes and releases the client.
                gatt.disconnect()
            }
        }
    }

    /**
     * Visits every discovered service in the order the platform lists them.
     */
    private fun handleServices(gatt: BluetoothGatt) {
        gatt.services.forEach { service ->
            handleService(gatt, service)
        }
    }

    /**
     * Inside this method the parameter named service shadows the field, so the BluetoothLeService
     * is reached through this.service.
     */
    private fun handleService(gatt: BluetoothGatt, service: BluetoothGattService) {
        when (service.uuid) {
            BluetoothLeService.vsnServiceUuid -> {
                this.service.alertService = service
                // The command byte is 3, with bit 0x10 added while connecting: connecting gives
                // 0x13 (19), otherwise 0x03.
                val cmd = 3.let { cmd ->
                    when (this.service.connecting) {
                        true -> cmd or 0x10
                        false -> cmd
                    }
                }.toByte()
                // Completion of this write runs onCharacteristicWrite, which enables the axis and
                // press notifications.
                service.getCharacteristic(BluetoothLeService.buttonCharUuid)
                    .also { characteristic ->
                        this.service.queueWrite(
                            gatt,
                            characteristic,
                            byteArrayOf(cmd)
                        )
                    }
                service.getCharacteristic(BluetoothLeService.pressUuid).also { characteristic ->
                    BluetoothLeService.enableNotifications(
                        this.service, gatt, characteristic
                    )
                }
                Timber.Forest.d("VSN Service found, requesting key detection.")
                // Stored on the service; this callback never writes to it.
                this.service.longPressAckCharacteristic =
                    service.getCharacteristic(BluetoothLeService.controlUuid)
            }
            BluetoothLeService.deviceInfoUuid -> {
                // Stored so that onCharacteristicWrite can look up the accelerometer
                // characteristics in it.
                this.service.buttonService = service
            }
            BluetoothLeService.batteryServiceUuid -> {
                val batteryLevel = service.getCharacteristic(BluetoothLeService.batteryLevelUuid)
                if (batteryLevel != null) {
                    Timber.Forest.d("Battery Service found, requesting battery level.")
                    // PendingOpsLoop takes commands from the back of writeQueue, so adding this
                    // read at the front puts it behind every command already waiting.
                    if (this.service.isBluetoothDeviceConnected(gatt.device.address)) {
                        this.service.writeQueue.addFirst(
                            ReadCharacteristicCommand(
                                gatt,
                                batteryLevel
                            )
                        )
                    }
                    // Notifications are requested even when the read above was not queued.
                    BluetoothLeService.enableNotifications(this.service, gatt, batteryLevel)
                } else {
                    Timber.Forest.d("Battery level not found!")
                }
            }
            BluetoothLeService.immediateAlertServiceUuid -> {
                val alertLevel = service.getCharacteristic(BluetoothLeService.alertLevelUuid)
                if (alertLevel != null) {
                    // Stored on the service; this callback never writes an alert level.
                    this.service.alertLevelCharacteristic = alertLevel
                } else {
                    Timber.Forest.d("Alert level not found!")
                }
            }
            else -> {
            }
        }
    }
}
