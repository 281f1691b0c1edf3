/*
 * Serves the battery, Bluetooth, volume and ringer flows as a single broadcast receiver: its kind
 * number decides which extras it reads from each intent, and each handled broadcast sends at most
 * one Int to the producer scope. Sending uses trySend because onReceive is not a suspend function.
 */
package app.android

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager.EXTRA_RINGER_MODE
import android.media.AudioManager.RINGER_MODE_NORMAL
import android.media.AudioManager.STREAM_NOTIFICATION
import android.os.BatteryManager
import kotlinx.coroutines.channels.ProducerScope
import kotlin.math.roundToInt

// kind: 0 battery level, 1 Bluetooth adapter state, 2 notification stream volume, else ringer mode
class StateReceiver(
  private val listener: ProducerScope<Int>,
  private val kind: Int
) : BroadcastReceiver() {
  override fun onReceive(context: Context?, intent: Intent?) {
    when (kind) {
      0 -> {
        // A null intent reports 50.
        val percent =
          if (intent == null) 50
          else {
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            // The percentage is level scaled to 100 and rounded, e.g. level 37 with scale 50 gives
            // 74; if both extras are missing the -1 defaults give -100 / -1 = 100.
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

            (level * 100.0 / scale).roundToInt()
          }
        listener.trySend(percent)
      }
      1 -> {
        // Null intents send nothing in this branch; a missing state extra reports STATE_OFF.
        if (intent != null) {
          val state =
            intent.getIntExtra(
              BluetoothAdapter.EXTRA_STATE,
              BluetoothAdapter.STATE_OFF
            )
          listener.trySend(state)
        }
      }
      2 -> {
        val stream =
          intent!!.getIntExtra(
            "android.media.EXTRA_VOLUME_STREAM_TYPE",
            0
          )
        // Volume broadcasts arrive for every stream; only the notification stream's new value is
        // sent, others are dropped.
        if (stream == STREAM_NOTIFICATION) {
          val level = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 0)
          listener.trySend(level)
        }
      }

      else -> {
        if (intent != null) {
          // A missing ringer-mode extra reports RINGER_MODE_NORMAL.
          val mode = intent.getIntExtra(EXTRA_RINGER_MODE, RINGER_MODE_NORMAL)
          listener.trySend(mode)
        }
      }
    }
  }
}
