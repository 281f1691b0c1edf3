/*
 * Exposes whether the environment screen is loading. isLoading is true just when ContactMapModel's
 * state has a left value of ContactMapState.AppStatus.Loading, and the previous state is ignored.
 */
package com.belvitra.login.environment

import androidx.lifecycle.ViewModel
import app.stats.display.ContactMapModel
import app.ui5.ViewModelState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EnvironmentViewModel @Inject constructor(
    contactMapModel: ContactMapModel
) : ViewModel() {
    val environmentState = ViewModelState(this) { _ ->
        EnvironmentScreenState(
            isLoading = contactMapModel.state.left is ContactMapState.AppStatus.Loading
        )
    }
}
