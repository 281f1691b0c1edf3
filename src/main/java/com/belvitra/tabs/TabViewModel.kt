/*
 * Hilt view model exposing tabState, built at construction by viewState from state bound to the
 * injected HomeDependencies.
 */
package com.belvitra.tabs

import common.viewState
import dagger.hilt.android.lifecycle.HiltViewModel
import app.compose.screens.HomeDependencies
import javax.inject.Inject

import androidx.lifecycle.ViewModel

@HiltViewModel
class TabViewModel @Inject constructor(
    homeDependencies: HomeDependencies,
) : ViewModel() {
    val tabState =
        viewState(homeDependencies::state)
}
