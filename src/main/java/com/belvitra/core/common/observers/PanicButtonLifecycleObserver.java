/*
 * Links a panic-button device manager to a lifecycle owner. On create it installs a key listener
 * built from the owner and this observer, then launches a PanicEventsBlock coroutine in the
 * owner's lifecycle scope. The manager holds only one listener, so the last owner created wins. On
 * destroy the device is released only when the installed listener is still this observer's own.
 */
package com.belvitra.core.common.observers;

import coroutines.CoroutineBuildersKt;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import callbacks.PanicEventsBlock;
import callbacks.PanicKeyListener;

import checks.NullChecks;

import lifecyclescope.LifecycleScopeKt;

import model.EventModel;

import panic.PanicButtonDeviceManager;

import repositories.CurrentTaskRepository;

public final class PanicButtonLifecycleObserver implements DefaultLifecycleObserver {

    public final EventModel eventModel;
    public final CurrentTaskRepository repository;
    public final PanicButtonDeviceManager deviceManager;
    /**
     * Remembers the listener this observer installed so onDestroy can compare it by identity with
     * the manager's current one.
     */
    private PanicKeyListener ownListener;

    public PanicButtonLifecycleObserver(
        EventModel currentTaskEventModel,
        CurrentTaskRepository currentTaskRepository,
        PanicButtonDeviceManager panicButtonDeviceManager
    ) {
        NullChecks.checkParameter(currentTaskEventModel, "currentTaskEventModel");
        NullChecks.checkParameter(currentTaskRepository, "currentTaskRepository");
        NullChecks.checkParameter(panicButtonDeviceManager, "panicButtonDeviceManager");
        eventModel = currentTaskEventModel;
        repository = currentTaskRepository;
        deviceManager = panicButtonDeviceManager;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        NullChecks.checkParameter(owner, "owner");
        PanicKeyListener onDeviceKeyDownListener = new PanicKeyListener(owner, this);
        // Overwrites whatever listener another owner had installed; that owner's later onDestroy
        // then sees a mismatch and leaves the device alone.
        deviceManager.keyListener = onDeviceKeyDownListener;
        ownListener = onDeviceKeyDownListener;
        CoroutineBuildersKt.launch(LifecycleScopeKt.getLifecycleScope(owner), null, 0, new PanicEventsBlock(this, null), 3);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        NullChecks.checkParameter(owner, "owner");
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // If this observer's listener is still installed, the device is released first, then the
        // listener is dropped so the manager no longer references the destroyed owner.
        if (deviceManager.keyListener == ownListener) {
            deviceManager.release();
            deviceManager.keyListener = null;
        }
        // Cleared whatever the outcome, so this observer no longer keeps a listener that
        // references its destroyed owner.
        ownListener = null;
    }

    @Override
    public void onPause(LifecycleOwner owner) {

    }

    @Override
    public void onStart(LifecycleOwner owner) {
        NullChecks.checkParameter(owner, "owner");
    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }
}
