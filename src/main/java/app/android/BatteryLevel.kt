package app.android

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import kotlin.math.roundToInt

/**
 * The battery level in percent, as the callers name it (`getBatteryLevelPercent(context)`): read
 * from the sticky battery broadcast, 50 when there is none.
 */
fun getBatteryLevelPercent(context: Context): Int =
    context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.let {
        (100.0 * it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) / it.getIntExtra(BatteryManager.EXTRA_SCALE, -1)).roundToInt()
    } ?: 50
