/*
 * Streams ringer mode values into a producer scope through a StateReceiver of kind 3, which falls
 * into its else branch and reads the ringer-mode extra; the receiver is unregistered when the
 * scope closes.
 */
package app.android

import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Ringer mode (`AudioManager.RINGER_MODE_*`): SILENT, VIBRATE, NORMAL.
 */
class RingerModeFlow(private val context: Context) {
    suspend fun collect(scope: ProducerScope<Int>) {
        val ringerReceiver = StateReceiver(scope, 3)
        context.registerReceiver(ringerReceiver, IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION))
        // Suspends until the channel closes, so the receiver is unregistered exactly once per
        // collect.
        scope.awaitClose {
            context.unregisterReceiver(ringerReceiver)
        }
    }
}
