/*
 * Ties a bound-service connection to a lifecycle owner. Each onStart asks intentProvider for an
 * Intent and binds to it with one shared ObserverConnection. Each onStop unbinds that same
 * connection object. The connection is built with this observer, which also holds connectionState,
 * starting at null.
 */
package com.belvitra.core.common.observers;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import binding.ObserverConnection;

import checks.NullChecks;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class BinderLifecycleObserver<T> implements DefaultLifecycleObserver {

    public final Context context;
    /**
     * Invoked anew on every onStart, so each bind uses a freshly supplied Intent.
     */
    public final Function0 intentProvider;
    public final MutableStateFlow connectionState;
    public final ObserverConnection serviceConnection;

    public BinderLifecycleObserver(final ContextWrapper context, Function0 intentProvider) {
        NullChecks.checkParameter(context, "context");
        this.context = context;
        this.intentProvider = intentProvider;
        // Starts as null, meaning no connection value is known before the first bind.
        connectionState = StateFlowKt.MutableStateFlow(null);
        // One connection instance serves every bind and unbind, which unbindService requires to
        // match the earlier bind.
        serviceConnection = new ObserverConnection(1, this);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        NullChecks.checkParameter(owner, "owner");
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        NullChecks.checkParameter(owner, "owner");
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        NullChecks.checkParameter(owner, "owner");
        Intent intent = (Intent) intentProvider.invoke();
        // BIND_AUTO_CREATE has the system create the service if it is not already running while
        // this binding exists.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onPause(LifecycleOwner owner) {

    }

    @Override
    public void onStop(LifecycleOwner owner) {
        // Pairs with the bind in onStart, so a start/stop cycle leaves no binding behind.
        context.unbindService(serviceConnection);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {

    }
}
