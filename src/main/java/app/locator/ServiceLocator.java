/*
 * Lazily creates one AppService per process and hands it out from a static volatile field, using
 * double-checked locking on INSTANCE.
 */
package app.locator;

import android.content.Context;

import app.ui5.LocationGateKt;

public final class ServiceLocator {

    public static final ServiceLocator INSTANCE = new ServiceLocator();
    public static volatile AppService service;

    public static final AppService getService(Context context) {
        // Reads the volatile field once into a local, so that after creation the fast path returns
        // without taking the lock.
        AppService existing = service;
        if (existing == null) {
            ServiceLocator locator = INSTANCE;
            synchronized (locator) {
                // Reads again under the lock so that a thread that waited while another created
                // the service returns that instance instead of building a second.
                existing = service;
                if (existing == null) {
                    Context appContext = context.getApplicationContext();
                    AppService created = LocationGateKt.createServices(context);
                    existing = created;
                    service = created;
                }
            }
        }
        return existing;
    }
}
