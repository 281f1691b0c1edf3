/*
 * Routes service bind and unbind callbacks to one of three owners, chosen by the type given at
 * construction. Type 0 means a session lifecycle client, type 1 a ServiceHolder, and any other
 * value a k8.m_2. Each branch casts the owner without checking, so the owner must match the type.
 * On connect the binder is passed on; on disconnect the stored reference is cleared or a task is
 * posted.
 */
package app.session;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;
import android.util.Log;

import B4.ServiceHolder;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;

import kotlin.coroutines.CoroutineContext;

import timber.log.Timber;

public final class ServiceConnectionImpl implements ServiceConnection {
    public final int type;
    public final Object owner;

    public ServiceConnectionImpl(Object arg, int id) {
        type = id;
        owner = arg;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        switch (this.type) {
            case 0:
                r9.p_2 sessionLifecycleClient = (r9.p_2) owner;
                Log.d("SessionLifecycleClient", "Connected to SessionLifecycleService. Queue size " + ((LinkedBlockingDeque) sessionLifecycleClient.k_2).size());
                Messenger messenger = new Messenger(iBinder);
                // The messenger is stored before the queue is drained. The drained messages are
                // then handed, as one list, to an ActivityDispatcher launched in a scope built
                // from the client's coroutine context.
                sessionLifecycleClient.e = messenger;
                ArrayList arrayList = new ArrayList();
                ((LinkedBlockingDeque) sessionLifecycleClient.k_2).drainTo(arrayList);
                ec.N_2.p(ec.K_2.a((CoroutineContext) sessionLifecycleClient.d), null, null, new ActivityDispatcher(sessionLifecycleClient, arrayList, null), 3);
                break;
            case 1:
                Timber.a.b(componentName + " connected.");
                ((ServiceHolder) owner).serviceBinder.k(iBinder);
                break;
            default:
                k8.m_2 serviceState = (k8.m_2) owner;
                serviceState.b.a("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
                // This branch does not act inline on the callback; it posts a k8.l carrying the
                // binder through the object that a() returns.
                serviceState.a()
                        .post(new k8.l(this, iBinder));
                break;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (this.type) {
            case 0:
                Log.d("SessionLifecycleClient", "Disconnected from SessionLifecycleService");
                r9.p_2 sessionLifecycleClient = (r9.p_2) owner;
                // Drops the stored messenger, so the client keeps no binder reference after the
                // service goes away.
                sessionLifecycleClient.e = null;
                break;
            case 1:
                Timber.a.b(componentName + " disconnected.");
                ((ServiceHolder) owner).serviceBinder.k(null);
                break;
            default:
                k8.m_2 serviceState = (k8.m_2) owner;
                serviceState.b.a("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
                serviceState.a()
                        .post(new k8.k(this, 1));
                break;
        }
    }
}
