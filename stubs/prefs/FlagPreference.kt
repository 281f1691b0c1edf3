// Stand-in (not the project's code): `prefs.FlagPreference(class, store, factory, extras)` is the
// decompiled name of lifecycle's ViewModelLazy, which `by viewModels()` builds around producers of
// the owner's ViewModelStore, factory and creation extras (ActivityViewModelSupplier kinds 1, 0, 2).
package prefs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class FlagPreference<VM : ViewModel>(type: KClass<VM>, store: () -> Any, factory: () -> Any, extras: () -> Any) :
    Lazy<VM> by ViewModelLazy(type, { store() as ViewModelStore }, { factory() as ViewModelProvider.Factory }, { extras() as CreationExtras })
