// Stand-in for a panic button as the SDK hands it to the app (decompiled name
// app.ble2.BleDeviceState; stubs/La/g_2 is the same button under its R8 name). The button is a
// device: it has no radio here, and a test presses it (click, doubleClick, hold) or takes it in and
// out of reach (connect, disconnect), which calls its listener as the SDK would.
package app.ble2

open class BleDeviceState(@JvmField val serialNumber: String?, var name: String?) {
    /** Who hears this button (the app sets one). */
    @Volatile
    var listener: ButtonListener? = null

    /** The button's last battery report, null before its first ([reportBattery]). */
    @Volatile
    private var battery: BatteryLevelEvent? = null

    fun batteryLevel() = battery

    /** The button reports its battery at [percent], as it does now and then. */
    fun reportBattery(percent: Int) {
        battery = BatteryLevelEvent(percent).also { listener?.onBatteryLevel(this, it) }
    }

    fun connect() = listener?.onConnected(this)

    fun disconnect() = listener?.onDisconnected(this)

    fun click() = press(singleClick = true)

    fun doubleClick() = press(doubleClick = true)

    fun hold() = press(hold = true)

    private fun press(singleClick: Boolean = false, doubleClick: Boolean = false, hold: Boolean = false) {
        val now = System.currentTimeMillis()
        listener?.onButtonPressChanged(this, false, false, now, false, true)
        listener?.onButtonPressChanged(this, false, false, now, true, false)
        listener?.onButtonEvent(this, false, false, now, singleClick, doubleClick, hold)
    }
}
