package app.alert2

import android.app.Service
import android.bluetooth.BluetoothProfile
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.activity.ActionSource
import app.activity.SessionStore
import app.activity2.ActivityStarter
import app.alert.AlertNotifier
import app.alert.WarningNotifier
import app.alert2.BLEDevice as BleDevice
import app.android.*
import app.data.models.ActivityState
import app.data.models.NotificationType
import app.data.models.PanicButtonSettings
import app.monitor.AlertLevel
import app.monitor.MotionAlertListener
import app.monitor.MotionAlertMonitor
import app.monitor.MotionEvent
import app.panic.CheckInFlow
import app.panic.PanicStatusChecker
import app.ui5.EventLogger
import app.ui5.PanicScheduler
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import com.belvitra.core.common.services.BluetoothLeService
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject
import timber.log.Timber
import androidx.core.content.ContextCompat

/**
 * Manages the connection lifecycle of a Bluetooth alert device and
 * coordinates alarm behavior within a [Service].
 */
class BluetoothAlertController(
    val service: Service,
    val userPreferencesRepository: SessionStore,
    val currentTaskRepository: ActionSource,
    val activityStarter: ActivityStarter?,
) : MotionAlertListener
{
    /** Notifier used for the no-movement alert. */
    val alertNotifier = AlertNotifier(service)

    /** Handles check-ins triggered by the button. */
    val missedTaskChecker by lazy {
        CheckInFlow(service, activityStarter!!)
    }

    /** Handles button alerts. */
    val buttonAlertHandler by lazy {
        PanicStatusChecker(service)
    }

    /** Shows connection and alert level notifications. */
    val notificationController = WarningNotifier(service)

    /** Manages motion events from a BLE device. */
    val alarmController by lazy {
        MotionAlertMonitor(
            useCase = this,
            service = service,
        )
    }

    /** Internal connection status flow. */
    val _connected = MutableStateFlow(false)

    /** Internal connecting status flow. */
    val _connecting = MutableStateFlow(false)

    /** Internal pending status flow. */
    val _pending = MutableStateFlow(false)

    /** Indicates whether the BLE device is connected. */
    val isConnected: MutableStateFlow<Boolean> get() = _connected

    /** Indicates whether the BLE device is connecting. */
    val isConnecting: MutableStateFlow<Boolean> get() = _connecting

    /** Indicates whether the pending button alert is in progress. */
    val isPending: MutableStateFlow<Boolean> get() = _pending

    /** Indicates that the BLE connection error is visible. */
    val showError = MutableStateFlow(false)

    /** Current battery level of the connected device. */
    val batteryLevel = MutableStateFlow<Int?>(null)

    /** Handles delayed acknowledgment timeouts. */
    val handler = Handler(Looper.getMainLooper())

    /** Runnable that ends the acknowledgment after its timeout. */
    var ackTimeout: Runnable? = null

    /** Currently connected device. */
    var connectedDevice: BleDevice? = null

    /** Whether the device was still connected after a disconnect request. */
    var reconnectPending: Boolean = false

    /** Whether a disconnect should be reported. */
    var shouldReportDisconnect: Boolean = false

    /** Whether a reconnect has been requested. */
    var reconnectRequested: Boolean = false

    /** Panic button configuration settings. */
    val settings: PanicButtonSettings
        get() = userPreferencesRepository.state.value.panicButton

    /** Whether the device is moving; null while motion monitoring is disabled. */
    val configEnabled: MutableStateFlow<Boolean?> =
        MutableStateFlow(if (!settings.motionMonitoringEnabled) null else false)

    /** Current alarm alert level. */
    val activityState: MutableStateFlow<AlertLevel> = MutableStateFlow(AlertLevel.NO_ALERT)

    /**
     * Connects to [device] unless it is already connected.
     */
    fun connect(device: BleDevice) {
        // The device is stored before the connected check, so resetConnection can reconnect to it
        // even when no GATT client is opened here.
        connectedDevice = device
        var connecting = false
        reconnectPending = false
        // The monitor is reset on every connect, including when the device is already connected.
        alarmController.reset()
        val address = device.address
        // If the service already reports the address as connected, nothing else runs: isConnecting
        // and showError keep their previous values.
        isConnected.value = service.isBluetoothDeviceConnected(address)
        if (!isConnected.value) {
            _pending.value = false
            // The hosting service must be a BluetoothLeService; any other Service fails this cast.
            val leService = service as BluetoothLeService
            val motionMonitoringEnabled = settings.motionMonitoringEnabled
            // A connection needs an adapter and an address. From API 31 it also needs the
            // BLUETOOTH_CONNECT check to return 0, which disconnect treats as granted. Otherwise
            // connecting stays false and the error is shown.
            if (leService.bluetoothManager()?.adapter != null &&
                address != null &&
                (Build.VERSION.SDK_INT < 31 || ContextCompat.checkSelfPermission(leService, "android.permission.BLUETOOTH_CONNECT") == 0)
            ) {
                // This is set on the service before the new GATT client is opened.
                leService.motionMonitoringEnabled = motionMonitoringEnabled
                val gatts = leService.connectedGatts
                // Drop any stale GATT client before opening a new one
                gatts.remove(address)?.let { gatt ->
                    gatt.disconnect()
                    gatt.close()
                }
                val remoteDevice = leService.bluetoothManager()?.adapter?.getRemoteDevice(address)
                val connectionState =
                    leService.bluetoothManager()?.getConnectionState(remoteDevice, BluetoothProfile.GATT)
                // A new client is opened only when the manager reports STATE_DISCONNECTED. In any
                // other state no client is opened and showError is raised.
                if (connectionState == BluetoothProfile.STATE_DISCONNECTED && remoteDevice != null) {
                    // autoConnect is false, so this is a direct connection attempt rather than a
                    // background one.
                    gatts[address] = remoteDevice.connectGatt(leService, false, leService.gattCallback)
                    connecting = true
                }
            }
            isConnecting.value = connecting
            // After any attempt the error flag is the inverse of isConnecting. It is visible
            // whenever no connection was started.
            showError.value = !isConnecting.value
        }
    }

    /**
     * Disconnect from any connected Bluetooth device and clear its notifications.
     */
    fun disconnect() {
        val device = connectedDevice
        if (device != null) {
            val address = device.address
            // The connection state is refreshed from the service, so a stale isConnected cannot
            // skip the GATT disconnect.
            isConnected.value = service.isBluetoothDeviceConnected(address)
            if (isConnected.value) {
                val leService = service as BluetoothLeService
                if (Build.VERSION.SDK_INT >= 31 &&
                    ContextCompat.checkSelfPermission(leService, "android.permission.BLUETOOTH_CONNECT") != 0
                ) {
                    Timber.i("Bluetooth connect permission not granted.")
                } else {
                    leService.connectedGatts.remove(address)?.disconnect()
                }
                // This is re-checked after the request. If the device still reports connected,
                // reconnectPending makes the next resetConnection skip the reconnect request and
                // the disconnect notification.
                reconnectPending = service.isBluetoothDeviceConnected(address)
            } else {
                (service as BluetoothLeService).connectedGatts.remove(address)?.close()
            }
            isConnecting.value = false
            // With this cleared and connectedDevice set to null below, a later resetConnection
            // neither reconnects nor notifies.
            reconnectRequested = false
            alarmController.stop()
            connectedDevice = null
        }

        // These notifications are cleared even when no device was connected.
        service.getNotificationHelper().cancel(null, -2040955590)
        buttonAlertHandler.context.getNotificationHelper().cancel(null, 1700019386)

        val notificationManager = service.getNotificationHelper()
        for (id in listOf(-2041299782, -2041299032)) {
            notificationManager.cancel(service.getString(2131820626), id)
        }
    }

    /**
     * Handles a lost connection and reconnects if requested.
     */
    fun resetConnection() {
        // Only a loss of a known device with no pending disconnect and no reconnect already
        // requested counts as new. Otherwise reconnectRequested is left unchanged.
        if (!reconnectPending && !reconnectRequested && connectedDevice != null) {
            // The disconnect notification needs the link to have been up (isConnected is still
            // true here), reporting to be armed, and connection alerts enabled.
            if (isConnected.value && shouldReportDisconnect && settings.connectionAlertsEnabled) {
                notificationController.postNotification(-2041299782) { it.setContentTitle("Connection to V.BTTN Lost!").setContentText("Attempting to reconnect..") }
            }
            reconnectRequested = true
        }
        // The flags are cleared before connect() so it recomputes them from the service.
        isConnected.value = false
        isConnecting.value = false
        reconnectPending = false
        _pending.value = false
        alarmController.stop()
        // reconnectRequested stays true across the attempt. Repeated losses therefore notify only
        // once, until disconnect() clears it.
        if (reconnectRequested) {
            connectedDevice?.let { connect(it) }
        } else {
            connectedDevice = null
        }
        if (shouldReportDisconnect) {
            EventLogger.log(
                service,
                NotificationType.BLUETOOTH_DISCONNECTED,
                JSONObject(
                    mapOf(
                        "type" to "V.Bttn",
                        "serial_number" to settings.name,
                    ),
                ).toString(),
            )
            // This disarms reporting, so a second call logs no further disconnect event.
            shouldReportDisconnect = false
        }
    }

    /**
     * Handles a button alert press and logs the event.
     */
    suspend fun sendButtonAlert() {
        // No request state means the press is ignored and nothing is logged.
        val info = currentTaskRepository.state.value ?: return
        // When not alerted, the press is answered with an acknowledgment carrying isActive instead
        // of a panic check, and no event is logged.
        if (!info.isAlerted) {
            sendAcknowledgment(info.isActive)
            return
        }
        buttonAlertHandler.checkPanicWork()
        EventLogger.log(
            service,
            NotificationType.BUTTON_ALERT,
            JSONObject(
                mapOf(
                    "type" to "V.Bttn",
                    "serial_number" to settings.name,
                ),
            ).toString(),
        )
    }

    /**
     * Handles a check-in button press and logs the event.
     */
    suspend fun sendCheckIn() {
        missedTaskChecker.checkIn(null)
        EventLogger.log(
            service,
            NotificationType.BUTTON_CHECK_IN,
            JSONObject(
                mapOf(
                    "type" to "V.Bttn",
                    "serial_number" to settings.name,
                ),
            ).toString(),
        )
    }

    /**
     * Forwards a motion event setting to the alarm controller.
     */
    fun applyAlarm(
        event: MotionEvent,
        level: Int,
    ) {
        // Sensitivity changes are dropped while no device is connected.
        if (connectedDevice != null) alarmController.detector.updateSensitivity(event, level)
    }

    /**
     * Writes the long-press acknowledgement to the device; a positive one schedules a timeout.
     */
    fun sendAcknowledgment(acknowledged: Boolean) {
        val config = connectedDevice
        if (config != null) {
            val leService = service as BluetoothLeService
            // A missing GATT client or characteristic is logged rather than thrown; the timeout
            // below is still scheduled.
            either<NullPointerException, Unit> {
                val gatt = ensureNotNull(leService.connectedGatts[config.address]) {
                    NullPointerException("GATT not found.")
                }
                val characteristic = ensureNotNull(leService.longPressAckCharacteristic) {
                    NullPointerException("Long press acknowledgement characteristic not found.")
                }
                leService.writeCharacteristic(
                    gatt,
                    characteristic,
                    if (acknowledged) BluetoothLeService.LONG_PRESS_ACK_ON else BluetoothLeService.LONG_PRESS_ACK_OFF,
                )
            }.onLeft { Timber.e(it) }
        }

        // Each positive acknowledgment replaces the pending timeout, so an OFF is written
        // ACK_TIMEOUT (20 s) after the last ON. The OFF call itself schedules nothing.
        if (acknowledged) {
            ackTimeout?.let { handler.removeCallbacks(it) }
            ackTimeout = Runnable {
                sendAcknowledgment(false)
            }
            handler.postDelayed(ackTimeout!!, ACK_TIMEOUT)
        }
    }

    /**
     * Writes the alert level that makes the device beep or stop beeping.
     */
    fun writeAlertLevel(beep: Boolean) {
        // Without a connected device nothing is written.
        val device = connectedDevice ?: return
        val bytes = if (beep) BluetoothLeService.ALERT_LEVEL_ON else BluetoothLeService.ALERT_LEVEL_OFF
        val leService = service as BluetoothLeService
        either<NullPointerException, Unit> {
            val gatt = ensureNotNull(leService.connectedGatts[device.address]) {
                NullPointerException("GATT not found.")
            }
            val characteristic = ensureNotNull(leService.alertLevelCharacteristic) {
                NullPointerException("Alert level characteristic not found.")
            }
            leService.writeCharacteristic(gatt, characteristic, bytes)
        }.onLeft { Timber.e(it) }
    }

    /**
     * Updates movement and alert level, notifying when the alert level changes.
     */
    override fun onMotionChanged(isMoving: Boolean, alertLevel: AlertLevel) {
        // Movement is null whenever monitoring is disabled, matching the initial value.
        configEnabled.value = if (!settings.motionMonitoringEnabled) null else isMoving
        // Notifications fire only when the level changes, not on every motion update.
        if (activityState.value != alertLevel) {
            activityState.value = alertLevel
            val info = currentTaskRepository.state.value
            // Level notifications apply only while alerted and not active.
            if (info != null && !info.isActive && info.isAlerted) {
                // The branch is chosen by ordinal, covering 0 to 3. Ordinal 3 marks NO_MOVEMENT,
                // shows the no-movement notification and logs the event. Any higher ordinal
                // throws.
                when (alertLevel.ordinal) {
                    0 -> notificationController.postNotification(-2041299032) { it.setContentTitle("V.BTTN device has resumed movement").setContentText("Motionless alert cancelled").setOnlyAlertOnce(true).setTimeoutAfter(5_000) }
                    1, 2 -> notificationController.postNotification(-2041299032, MotionAlertFormatter(this, 0))
                    3 -> {
                        PanicScheduler.schedulePanic(service, ActivityState.NO_MOVEMENT)
                        alertNotifier.showNotification(-2041299032, MotionAlertFormatter(this, 1))
                        EventLogger.log(service, NotificationType.VBTTN_ALERT_NO_MOVEMENT, null)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    private companion object {
        /** Acknowledgement timeout in milliseconds. */
        const val ACK_TIMEOUT = 20_000L
    }
}
