// Stand-in for the Bluetooth panic-button SDK's button model (R8 name La.g_2): one paired button
// as stored in the SDK's database, with the state the manager's receivers keep.
package La

import android.bluetooth.BluetoothDevice

class g_2(
    val manager: u_2,
    val bdAddr: String,
    val uuid: String?,
    var name: String?,
    val serialNumber: String?,
) {
    @Volatile
    var bondState: Int = BluetoothDevice.BOND_NONE
    @Volatile
    var connected: Boolean = false
}
