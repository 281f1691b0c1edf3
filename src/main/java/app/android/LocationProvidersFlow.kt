/*
 * Streams Boolean values into a producer scope whenever the location providers change, by
 * registering a LocationReceiver that gets both the scope and the context. The receiver is
 * unregistered once the scope's channel closes.
 */
package app.android

import android.content.Context
import android.content.IntentFilter
import android.location.LocationManager
import app.location.LocationReceiver
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class LocationProvidersFlow(private val context: Context) {
    suspend fun collect(scope: ProducerScope<Boolean>) {
        val locationReceiver = LocationReceiver(scope, context)
        context.registerReceiver(
            locationReceiver,
            IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION),
        )
        scope.awaitClose {
            context.unregisterReceiver(locationReceiver)
        }
    }
}
