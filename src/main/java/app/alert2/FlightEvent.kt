package app.alert2

import android.content.Context

/**
 * A GATT operation of the V.BTTN (a write, a read) that the Bluetooth LE service's write queue
 * holds and runs one at a time (app.ble.PendingOpsLoop).
 */
interface FlightEvent {
    fun execute(context: Context)

    operator fun invoke(context: Context) = execute(context)
}
