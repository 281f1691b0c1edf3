/*
 * Checks for in-app updates at two lifecycle points. The constructor gets a process-wide update
 * component, built once under a lock on UpdateComponentHolder, and pulls an UpdateManager from its
 * manager provider. onCreate and every onResume request fresh update info from that manager and
 * attach a success listener on MainExecutor.INSTANCE. The listener wraps an UpdateInfoCallback
 * holding this observer, from which the manager and the activity result launcher can be reached.
 * The two points pass different variant numbers to the callback and adapter. Because onResume also
 * follows the first onCreate, a new screen issues two requests.
 */
package com.belvitra.core.common.observers;

import adapters.SuccessListenerAdapter;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import appupdate.UpdateComponentHolder;
import appupdate.UpdateManager;

import callbacks.UpdateInfoCallback;

import checks.NullChecks;

import component.ComponentBuilder;
import component.ContextModule;

import inject.UpdateComponent;

import provider.ManagerProvider;

import tasks.MainExecutor;
import tasks.UpdateInfoTask;

public final class InAppUpdateLifecycleObserver implements DefaultLifecycleObserver {

    public final UpdateManager updateManager;
    /**
     * Kept for the update callbacks, which receive this observer.
     */
    public final ActivityResultLauncher activityResultLauncher;

    public InAppUpdateLifecycleObserver(Context context, ActivityResultLauncher activityResultLauncher) {
        NullChecks.checkParameter(context, "context");
        NullChecks.checkParameter(activityResultLauncher, "activityResultLauncher");
        this.activityResultLauncher = activityResultLauncher;
        UpdateComponent updateComponent;
        // The component is created once per process and shared.
        synchronized (UpdateComponentHolder.class) {
            if (UpdateComponentHolder.component == null) {
                ComponentBuilder componentBuilder = new ComponentBuilder();
                Context applicationContext = context.getApplicationContext();
                // The application context is preferred, so the shared component holds the
                // long-lived context rather than the caller's; the given context is used only when
                // getApplicationContext returns null.
                componentBuilder.contextModule = new ContextModule(applicationContext != null ? applicationContext
                        : context, 1);
                UpdateComponentHolder.component = componentBuilder.build();
            }
            updateComponent = UpdateComponentHolder.component;
        }
        // A manager is fetched per observer; checkExpression throws if the provider returns null.
        UpdateManager manager = (UpdateManager) ((ManagerProvider) updateComponent.managerProvider).get();
        NullChecks.checkExpression(manager, "create(...)");
        updateManager = manager;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        NullChecks.checkParameter(owner, "owner");
        // Each call starts a new request, and a listener is added to that request only.
        UpdateInfoTask appUpdateInfoTask = updateManager.getUpdateInfo();
        UpdateInfoCallback onSuccessListener = new UpdateInfoCallback(this, 0);
        SuccessListenerAdapter callback = new SuccessListenerAdapter(0, onSuccessListener);
        appUpdateInfoTask.getClass();
        appUpdateInfoTask.addSuccessListener(MainExecutor.INSTANCE, callback);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        NullChecks.checkParameter(owner, "owner");
        UpdateInfoTask appUpdateInfoTask = updateManager.getUpdateInfo();
        // Variant 1 marks the resume path, so the callback can act differently from the creation
        // request.
        UpdateInfoCallback onSuccessListener = new UpdateInfoCallback(this, 1);
        SuccessListenerAdapter callback = new SuccessListenerAdapter(1, onSuccessListener);
        appUpdateInfoTask.getClass();
        appUpdateInfoTask.addSuccessListener(MainExecutor.INSTANCE, callback);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        NullChecks.checkParameter(owner, "owner");
    }

    @Override
    public void onPause(LifecycleOwner owner) {

    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {

    }
}
