package util

import android.content.Context
import android.os.BatteryManager
import androidx.core.app.NotificationManagerCompat

/** The battery's charge in percent. */
val Context.batteryLevel: Int
    get() = getSystemService(BatteryManager::class.java)!!.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)

/** The app's notifications. */
val Context.notificationManager: NotificationManagerCompat
    get() = NotificationManagerCompat.from(this)
