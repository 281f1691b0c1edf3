// Stand-in for the Bluetooth panic-button SDK's button model (R8 name La.g_2): one paired button
// as stored in the SDK's database, with the state the manager's receivers keep. The app sees it as
// app.ble2.BleDeviceState (stubs/app/ble2), its decompiled name.
package La

import android.bluetooth.BluetoothDevice
import app.ble2.BleDeviceState

class g_2(
    val manager: u_2,
    val bdAddr: String,
    val uuid: String?,
    name: String?,
    serialNumber: String?,
) : BleDeviceState(serialNumber, name) {
    @Volatile
    var bondState: Int = BluetoothDevice.BOND_NONE
    @Volatile
    var connected: Boolean = false
}
