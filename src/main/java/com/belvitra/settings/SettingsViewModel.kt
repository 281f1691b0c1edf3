/*
 * Holds settings that SettingsFactory builds in viewModelScope, only on the first read of
 * lazySettings.value; after that the same settings are kept for the view model's life.
 */
package com.belvitra.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.ui.SettingsDependencies
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SettingsViewModel @Inject constructor(
    dependencies: SettingsDependencies
) : ViewModel() {
    val lazySettings = lazy {
        SettingsFactory.getSettings(viewModelScope, dependencies)
    }
}
