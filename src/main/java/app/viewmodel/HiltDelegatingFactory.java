/*
 * Routes view model creation between two factories by class name. Names in hiltViewModelKeys go to
 * a HiltViewModelFactory built from the activity's app and view model components, and all other
 * names go to the supplied delegate. forComponent pulls those keys and components from the
 * activity's entry point.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.di.ActivityComponent;
import app.hilt.EntryPoints;
import app.host.HostActivity;
import app.immutable.ClassNameSet;
import app.keys.CreationKey;

import io.sentry.a1_2;

public final class HiltDelegatingFactory implements ViewModelProvider.Factory {
    /**
     * Key under which callers put a creation callback in CreationExtras; HiltViewModelFactory
     * reads it back from the extras.
     */
    public static final CreationKey CALLBACK_KEY = new CreationKey(23);
    public final ClassNameSet hiltViewModelKeys;
    public final ViewModelProvider.Factory delegate;
    public final HiltViewModelFactory hiltFactory;

    @Override
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        return this.hiltViewModelKeys.contains(cls.getName()) ? this.hiltFactory.create(cls, creationExtras) : this.delegate.create(cls, creationExtras);
    }

    @Override
    public final ViewModel create(Class cls) {
        // A class in the key set cannot be built without CreationExtras, so this overload rejects
        // those names and only serves delegate classes.
        if (this.hiltViewModelKeys.contains(cls.getName())) {
            throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
        }
        return this.delegate.create(cls);
    }

    public HiltDelegatingFactory(ClassNameSet hiltViewModelKeys, ViewModelProvider.Factory delegate, a1_2 components) {
        this.hiltViewModelKeys = hiltViewModelKeys;
        this.delegate = delegate;
        // Mode 0 makes the inner factory build Hilt view models from the given component pair.
        this.hiltFactory = new HiltViewModelFactory(components, 0);
    }

    public static HiltDelegatingFactory forComponent(HostActivity activity, ViewModelProvider.Factory delegate) {
        ViewModelFactoryEntryPoint viewModelFactoryEntryPoint = (ViewModelFactoryEntryPoint) EntryPoints.get(activity, ViewModelFactoryEntryPoint.class);
        ActivityComponent activityComponent = (ActivityComponent) viewModelFactoryEntryPoint;
        return new HiltDelegatingFactory(activityComponent.getViewModelKeys(), delegate, new a1_2(activityComponent.appComponent, activityComponent.viewModelComponent));
    }
}
