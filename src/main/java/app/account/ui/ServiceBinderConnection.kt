/*
 * Receives the system's bind callbacks and mirrors the connection state into stateHolder: the
 * binder on connect and null on disconnect. The kind only matters in onServiceConnected, where it
 * picks which binder type the incoming IBinder is cast to. ServiceBindEffect passes its own kind,
 * or 12 for its fallback, so the cast lines up with the service it bound. Every branch also logs a
 * message built from the component name. This class only ever writes a cast binder or null into
 * the holder.
 */
package app.account.ui

import C0.i0_2
import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.ble.BluetoothBinder
import app.selrera.FlicBinder
import logging.LogMessages
import timber.log.Timber
import app.tracking.TrackingBinder

// Publishes the bound service's binder into the given state; kind selects the call site.
class ServiceBinderConnection(
    val stateHolder: i0_2<IBinder?>,
    val kind: Int
) : ServiceConnection {
    /**
     * Kinds 0, 2 and 4 to 11 expect a TrackingBinder, kind 1 expects a FlicBinder, and kind 3 plus
     * every other value expect a BluetoothBinder.
     */
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        when (kind) {
            0 -> {
                Timber.b(LogMessages.componentMessage(name, StringBuilder(), " connected."))
                // If the service hands back a binder of another type, this cast throws
                // ClassCastException before stateHolder is touched, so the holder keeps its old
                // value.
                val trackingBinder = service as TrackingBinder
                // Storing the cast binder is the only write on connect, and readers of stateHolder
                // see the new value from here on.
                stateHolder.value = trackingBinder
            }
            1 -> {
                Timber.b(LogMessages.componentMessage(name, StringBuilder(), " connected."))
                // Only kind 1 takes the FlicBinder path, which is paired with the Flic2Service
                // binding made by ServiceBindEffect.
                val flicBinder = service as FlicBinder
                stateHolder.value = flicBinder
            }
            2 -> {
                Timber.b(LogMessages.componentMessage(name, StringBuilder(), " connected."))
                val trackingBinder = service as TrackingBinder
                stateHolder.value = trackingBinder
            }
            3 -> {
                Timber.b(LogMessages.componentMessage(name, StringBuilder(), " connected."))
                // Kind 3 and the else branch below are the two BluetoothBinder paths, and both are
                // paired with BluetoothLeService bindings.
                val bluetoothBinder = service as BluetoothBinder
                stateHolder.value = bluetoothBinder
            }
            4 -> {
                Timber.b(LogMessages.componentMessage(name, StringBuilder(), " connected."))
                val trackingBinder = service as TrackingBinder
                stateHolder.value = trackingBinder
            }
            5 -> {
                Timber.b(LogMessages.componentMessage(name, StringBuilder(), " connected."))
                val trackingBinder = service as TrackingBinder
                stateHolder.value = trackingBinder
            }
            6 -> {
                Timber.b(LogMessages.componentMessage(name, StringBuilder(), " connected."))
                val trackingBinder = service as TrackingBinder
                stateHolder.value = trackingBinder
            }
            7 -> {
                Timber.b(LogMessages.componentMessage(name, StringBuilder(), " connected."))
                val trackingBinder = service as TrackingBinder
                stateHolder.value = trackingBinder
            }
            8 -> {
                Timber.b(LogMessages.componentMessage(name, StringBuilder(), " connected."))
                val trackingBinder = service as TrackingBinder
                stateHolder.value = trackingBinder
            }
            9 -> {
                Timber.b(LogMessages.componentMessage(name, StringBuilder(), " connected."))
                val trackingBinder = service as TrackingBinder
                stateHolder.value = trackingBinder
            }
            10 -> {
                Timber.b(LogMessages.componentMessage(name, StringBuilder(), " connected."))
                val trackingBinder = service as TrackingBinder
                stateHolder.value = trackingBinder
            }
            11 -> {
                Timber.b(LogMessages.componentMessage(name, StringBuilder(), " connected."))
                val trackingBinder = service as TrackingBinder
                stateHolder.value = trackingBinder
            }
            else -> {
                // Reached for kind 12, which ServiceBindEffect uses for any kind it does not list,
                // and for any other unlisted value.
                Timber.b(LogMessages.componentMessage(name, StringBuilder(), " connected."))
                val bluetoothBinder = service as BluetoothBinder
                stateHolder.value = bluetoothBinder
            }
        }
    }

    /**
     * Every kind handles disconnection the same way: log, then clear the holder.
     */
    override fun onServiceDisconnected(name: ComponentName) {
        when (kind) {
            0 -> {
                Timber.b(LogMessages.componentMessage(name, StringBuilder(), " disconnected."))
                // Clearing to null keeps readers from using a binder whose service connection has
                // been lost. On Android this callback follows a lost connection, not an unbind
                // call.
                stateHolder.value = null
            }
            1 -> {
                Timber.b(LogMessages.componentMessage(name, StringBuilder(), " disconnected."))
                stateHolder.value = null
            }
            2 -> {
                Timber.b(LogMessages.componentMessage(name, StringBuilder(), " disconnected."))
                stateHolder.value = null
            }
            3 -> {
                Timber.b(LogMessages.componentMessage(name, StringBuilder(), " disconnected."))
                stateHolder.value = null
            }
            4 -> {
                Timber.b(LogMessages.componentMessage(name, StringBuilder(), " disconnected."))
                stateHolder.value = null
            }
            5 -> {
                Timber.b(LogMessages.componentMessage(name, StringBuilder(), " disconnected."))
                stateHolder.value = null
            }
            6 -> {
                Timber.b(LogMessages.componentMessage(name, StringBuilder(), " disconnected."))
                stateHolder.value = null
            }
            7 -> {
                Timber.b(LogMessages.componentMessage(name, StringBuilder(), " disconnected."))
                stateHolder.value = null
            }
            8 -> {
                Timber.b(LogMessages.componentMessage(name, StringBuilder(), " disconnected."))
                stateHolder.value = null
            }
            9 -> {
                Timber.b(LogMessages.componentMessage(name, StringBuilder(), " disconnected."))
                stateHolder.value = null
            }
            10 -> {
                Timber.b(LogMessages.componentMessage(name, StringBuilder(), " disconnected."))
                stateHolder.value = null
            }
            11 -> {
                Timber.b(LogMessages.componentMessage(name, StringBuilder(), " disconnected."))
                stateHolder.value = null
            }
            else -> {
                Timber.b(LogMessages.componentMessage(name, StringBuilder(), " disconnected."))
                // The fallback kind clears the holder just like the numbered kinds, so disconnect
                // behaviour does not depend on kind.
                stateHolder.value = null
            }
        }
    }
}
