/*
 * Starts a service in the foreground with a service type and catches the two refusals the platform
 * can raise, ForegroundServiceStartNotAllowedException and SecurityException. Each refusal is
 * logged rather than thrown, so the caller keeps running while the service stays out of the
 * foreground.
 */
package app.foreground;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;

import androidx.work.impl.foreground.SystemForegroundService;

import app.codec2.Locale2;

import app.core.Logger2;

public abstract class ForegroundCompat {
    public static void startForegroundCompat(Service service, int id, Notification notification, int type) {
        try {
            service.startForeground(id, notification, type);
        } catch (ForegroundServiceStartNotAllowedException e) {
            Logger2 logger = Logger2.getInstance();
            String tag = SystemForegroundService.q;
            // Logs only when the logger's level is 5 or lower.
            if (logger.loggingLevel <= 5) {
                Locale2.logException(tag, "Unable to start foreground service", e);
            }
        } catch (SecurityException e) {
            // A permission failure is handled the same way as the refusal above.
            Logger2 logger = Logger2.getInstance();
            String tag = SystemForegroundService.q;
            if (logger.loggingLevel <= 5) {
                Locale2.logException(tag, "Unable to start foreground service", e);
            }
        }
    }
}
