/*
 * Base for the setup activity that wires up dependency injection. The constructor registers an
 * ActivityInjector to run once a context is available, and componentManager lazily creates one
 * ActivityComponentManager shared by all callers. The default view model factory is wrapped by
 * HiltFactories; onCreate attaches a saved-state holder and onDestroy clears its value.
 */
package app.screens;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.belvitra.features.setup.ActivitySetupActivity;

import components.ActivityComponentManager;

import hilt.ComponentAccessor;

import app.actions.ActivityInjector;

import app.ctrl.TaggedWrapper;

import app.features.starttracking.StartTrackingViewModel2;

import ui.HiltFactories;

public abstract class SetupActivityBase extends StartTrackingViewModel2 implements ComponentAccessor {
    public volatile ActivityComponentManager cachedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public TaggedWrapper viewModelState;

    public SetupActivityBase() {
        addOnContextAvailableListener(new ActivityInjector((ActivitySetupActivity) this, 18));
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets readers skip the lock once it is set,
        // and the second null check inside the lock stops two racing threads from each building a
        // manager.
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.cachedComponentManager;
    }

    @Override // ComponentAccessor
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltFactories.withHiltFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the application itself is a ComponentAccessor; otherwise
        // viewModelState stays null and onDestroy leaves it alone.
        if (getApplication() instanceof ComponentAccessor) {
            TaggedWrapper component = componentManager().getSavedStateHolder();
            this.viewModelState = component;
            // An invalid holder is refilled with this activity's default creation extras.
            if (component.isInvalid()) {
                component.value = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        TaggedWrapper holder = this.viewModelState;
        if (holder != null) {
            holder.value = null;
        }
    }
}
