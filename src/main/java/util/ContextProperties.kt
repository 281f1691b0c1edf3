package util

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.android.getBatteryLevelPercent

/** The battery's charge in percent. */
val Context.batteryLevel: Int
    get() = getBatteryLevelPercent(this)

/** The app's notifications. */
val Context.notificationManager: NotificationManagerCompat
    get() = NotificationManagerCompat.from(this)
