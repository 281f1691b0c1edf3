/*
 * Wraps the activity's default view-model factory, view-model store and creation extras in
 * producer lambdas. Each lambda reads its property when it is invoked, not when it is created.
 */
package app.settings.ui

import com.belvitra.settings.WarningsActivity

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

internal fun WarningsActivity.factoryProducer(): () -> ViewModelProvider.Factory = { defaultViewModelProviderFactory }

internal fun WarningsActivity.storeProducer(): () -> ViewModelStore = { viewModelStore }

internal fun WarningsActivity.extrasProducer(): () -> CreationExtras = { defaultViewModelCreationExtras }
