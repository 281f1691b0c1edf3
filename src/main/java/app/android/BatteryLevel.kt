package app.android

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import kotlin.math.roundToInt

fun Context.getBatteryLevelPercent(): Int {
    // With a null receiver this only reads the sticky battery broadcast and registers nothing. If
    // there is no broadcast, the level falls back to 50.
    val intent = registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    return intent?.let {
        val level = it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = it.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        (100.0 * level / scale).roundToInt()
    } ?: 50
}
