/*
 * Starts session setup for a Firebase app. It logs, registers FlowSink as the activity lifecycle
 * callbacks on the Application, and launches SetupState2 on the background dispatcher. All of this
 * runs only when the app's context is an Application; otherwise it logs a failure and does nothing
 * more.
 */
package app.session;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import kotlin.coroutines.CoroutineContext;

import app.codec2.a4_2;

public final class SessionInitializer {
    public final E8.g_2 firebaseApp;
    public final C9.j_2 settingsProvider;

    public SessionInitializer(E8.g_2 firebaseApp, C9.j_2 settingsProvider, CoroutineContext backgroundDispatcher, SessionComponent sessionComponent) {
        this.firebaseApp = firebaseApp;
        this.settingsProvider = settingsProvider;

        Log.d("FirebaseSessions", "Initializing Firebase Sessions SDK.");
        firebaseApp.a();
        Context applicationContext = firebaseApp.a.getApplicationContext();

        // Needs application context so that the lifecycle callbacks can be registered.
        if (applicationContext instanceof Application application) {
            application.registerActivityLifecycleCallbacks(FlowSink.INSTANCE);
            // The task is launched in a scope built from the background dispatcher and is given
            // this initializer, the dispatcher and the component.
            ec.N_2.p(ec.K_2.a(backgroundDispatcher), null, null, new SetupState2(this, backgroundDispatcher, sessionComponent, null), 3);

        } else {
            a4_2.b("FirebaseSessions", "Failed to register lifecycle callbacks, unexpected context " + applicationContext.getClass() + ".");
        }
    }
}
