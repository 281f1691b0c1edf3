/*
 * Holds one pending GATT write, for either a characteristic or a descriptor, as a FlightEvent
 * whose execute performs the write on the given connection. The two public constructors set the
 * private mode: 0 for a characteristic and 1 for a descriptor. Execute uses that mode to choose
 * how target is cast. On API 31 and above, the write is skipped with a log line if
 * BLUETOOTH_CONNECT is not granted. On API 33 and above, the write goes through ApiCompat; below
 * that, the value is set on the target before the deprecated write call.
 */
package app.alert2

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import android.os.Build
import android.os.Parcelable

import app.session.ApiCompat

import timber.log.Timber
import androidx.core.content.ContextCompat

/**
 * A write command for a GATT characteristic (mode 0) or descriptor (mode 1).
 */

internal class GattWriteCommand private constructor(
    private val mode: Int,
    private val gatt: BluetoothGatt,
    private val target: Parcelable?,
    private val value: ByteArray?
) : FlightEvent {

    /**
     * Writes [value] to a characteristic.
     */
    constructor (gatt: BluetoothGatt,
                 characteristic: BluetoothGattCharacteristic,
                 value: ByteArray
    ) : this(0, gatt, characteristic, value)

    /**
     * Writes [value] to a descriptor.
     */
    constructor (gatt: BluetoothGatt,
                 descriptor: BluetoothGattDescriptor?,
                 value: ByteArray?
    ) : this(1, gatt, descriptor, value)

    override fun execute(context: Context) {
        when (mode) {
            0 -> {
                // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is held,
                // so any other result means the runtime permission required from API 31 is
                // missing.
                if (Build.VERSION.SDK_INT >= 31 && ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") != 0) {
                Timber.i("Bluetooth connect permission not granted.")
                } else {
                    val characteristic = target as BluetoothGattCharacteristic

                    when {
                        Build.VERSION.SDK_INT >= 33 -> ApiCompat.writeCharacteristic(gatt, characteristic, value)

                        else -> {
                            // The older call writes whatever value the characteristic currently
                            // holds, so that value has to be set first.
                            characteristic.value = value
                            @Suppress("DEPRECATION")
                            gatt.writeCharacteristic(characteristic)
                        }
                    }
                }
            }

            else -> {
                if (Build.VERSION.SDK_INT >= 31 && ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") != 0) {
                    Timber.i("Bluetooth connect permission not granted.")
                } else {
                    val descriptor = target as BluetoothGattDescriptor

                    when {
                        Build.VERSION.SDK_INT >= 33 -> ApiCompat.writeDescriptor(gatt, descriptor, value)

                        else -> {
                            descriptor.value = value
                            @Suppress("DEPRECATION")
                            gatt.writeDescriptor(descriptor)
                        }
                    }
                }
            }
        }
    }
}
