// Stand-in for the Bluetooth panic-button SDK's manager singleton (R8 name La.u_2; the shape of a
// Flic2Manager), which can't be had here. It keeps the SDK's bookkeeping only: the application
// context, a handler wrapper, the Bluetooth adapter and manager, the button database, the buttons
// loaded from it, and two receivers that record adapter state and bond changes. It talks to no
// button: a scan finds the buttons that a test puts within reach ([nearby]). Fields keep the R8 names its callers use (GHSApplication sets them up once).
package La

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.ble2.BleDeviceState
import app.selrera.ConnectCallback

class u_2 {
    /** Lock for the one-time setup. */
    val a = Any()
    /** True once set up. */
    @Volatile
    var b = false
    /** Handler wrapper that callbacks are posted through. */
    lateinit var c: D_2
    /** Application context. */
    lateinit var d: Context
    var e: BluetoothAdapter? = null
    lateinit var f: BluetoothManager
    /** Button database ("calnolin_database"). */
    lateinit var g: k
    /** Buttons known to the manager. */
    val h = ArrayList<g_2>()

    /** Last adapter state seen (BluetoothAdapter.STATE_*), or ERROR before any change. */
    @Volatile
    var adapterState = BluetoothAdapter.ERROR

    /** Adapter on/off changes. */
    val i = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            adapterState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
            if (adapterState != BluetoothAdapter.STATE_ON) {
                synchronized(a) { h.forEach { it.connected = false } }
            }
        }
    }

    /** Bond changes of known buttons. */
    val j = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            @Suppress("DEPRECATION")
            val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
            val state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)
            synchronized(a) {
                h.filter { it.bdAddr.equals(device.address, ignoreCase = true) }.forEach { it.bondState = state }
            }
        }
    }

    /** Buttons within reach, in the order a scan finds them: a test puts a button here, as a user brings one near. */
    val nearby = ArrayList<g_2>()

    private var scan: Runnable? = null

    /**
     * Scans for a button in reach that the manager doesn't know yet: reports it, now paired, to
     * [callback] with result 0, or [NO_BUTTON_FOUND] with no button. Reported on the handler.
     */
    fun startScan(callback: ConnectCallback) {
        stopScan()
        scan = Runnable {
            scan = null
            val found = synchronized(a) { nearby.firstOrNull { it !in h }?.also { h.add(it) } }
            callback.onConnectResult(found, if (found != null) 0 else NO_BUTTON_FOUND)
        }.also { c.a(it) }
    }

    /** Unpairs [button]: it disconnects, no longer calls the app and is no longer known. */
    fun forgetButton(button: BleDeviceState) {
        button.disconnect()
        button.listener = null
        synchronized(a) { h.remove(button) }
    }

    fun stopScan() {
        scan?.let { c.a.removeCallbacks(it) }
        scan = null
    }

    companion object {
        /** A scan's result when no new button was in reach. */
        const val NO_BUTTON_FOUND = 1


        @JvmField
        val w = u_2()

        /** The singleton; it must have been set up (GHSApplication.onCreate) before use. */
        @JvmStatic
        fun f(): u_2 {
            check(w.b) { "Flic2Manager not initialized" }
            return w
        }
    }
}
