package app.alert2

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.os.Build

import timber.log.Timber
import androidx.core.content.ContextCompat

/**
 * A read command for a GATT characteristic.
 */

internal class ReadCharacteristicCommand (
    private val gatt: BluetoothGatt,
    private val characteristic: BluetoothGattCharacteristic?
) : FlightEvent {

    /**
     * Reads provided gatt characteristic
     */
    override fun execute(context: Context) {

        // If build is greater then or equal to API 31 then check permission
        if (Build.VERSION.SDK_INT >= 31 && ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") != 0) {
            Timber.i("Bluetooth connect permission not granted.")
        } else {
            // Reached only with the permission granted or below API 31; a null characteristic is
            // passed to the platform call as is.
            gatt.readCharacteristic(this@ReadCharacteristicCommand.characteristic)
        }
    }
}
