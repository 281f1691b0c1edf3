/*
 * Hilt view model exposing sharedDevicesState, built once at construction by viewState from
 * selectListState bound to the injected SettingsPropertiesHolder.
 */
package com.belvitra.smd

import androidx.lifecycle.ViewModel
import common.viewState
import dagger.hilt.android.lifecycle.HiltViewModel
import app.smd.ui.SettingsPropertiesHolder
import javax.inject.Inject

@HiltViewModel
class SharedMobileDevicesViewModel @Inject constructor(
    settingsProperties: SettingsPropertiesHolder,
) : ViewModel() {
    val sharedDevicesState =
        viewState(
            settingsProperties::selectListState,
        )
}
