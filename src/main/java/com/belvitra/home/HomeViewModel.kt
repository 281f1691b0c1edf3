/*
 * Exposes the home state, which LaunchCoordinator.start creates in viewModelScope the first time
 * homeState is read and then reuses.
 */
package com.belvitra.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.launch.LaunchCoordinator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HomeViewModel @Inject constructor(
    launchCoordinator: LaunchCoordinator
) : ViewModel() {

    val homeState by lazy { launchCoordinator.start(viewModelScope) }

}
