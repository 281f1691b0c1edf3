package app.models

/**
 * Why the user would not see the tracking notifications: the app may not post them
 * ([permissionGranted] false), or the tracking channel is switched off ([channelEnabled] false).
 */
data class NotificationInfo(val permissionGranted: Boolean, val channelEnabled: Boolean)
