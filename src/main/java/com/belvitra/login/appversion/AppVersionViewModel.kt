/*
 * Derives the app-version screen state from UpdateViewModel's state, inside a ViewModelState tied
 * to this view model.
 */
package com.belvitra.login.appversion

import androidx.lifecycle.ViewModel
import app.ui5.ViewModelState
import app.update.UpdateViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AppVersionViewModel @Inject constructor(
    updateViewModel: UpdateViewModel
) : ViewModel() {
    /**
     * Checks in order: left (update available, with isNecessary), then right (download progress
     * from value), then isError.right (error message). The first one present wins, and if none is
     * present the previous state is kept. For example, with both left and right set, only
     * UpdateAvailable is shown.
     */
    val versionState = ViewModelState(this) { previous ->
        val updateState = updateViewModel.state
        updateState.left?.run {
            AppVersionState(
                appState = AppVersionState.AppState.UpdateAvailable(
                    isNecessary = isNecessary
                )
            )
        } ?: updateState.right?.run {
            AppVersionState(
                appState = AppVersionState.AppState.DownloadProgress(
                    progress = value
                )
            )
        } ?: updateState.isError.right?.run {
            AppVersionState(
                appState = AppVersionState.AppState.Error(
                    message = message
                )
            )
        } ?: previous
    }
}
