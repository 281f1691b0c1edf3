// Stand-in (not the project's code) for another decompiled name of androidx.core's
// NotificationCompat.Builder (app.notification.NotificationBuilder), as the panic button's
// check-in notifications write it: the same builder as app.notify.NotificationBuilder.
package app.notification

typealias NotificationBuilder = app.notify.NotificationBuilder
