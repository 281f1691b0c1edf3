package com.belvitra.settings

import androidx.lifecycle.ViewModel
import app.settings.ui.UserSaveHandler
import app.ui5.viewModelState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NotificationsViewModel @Inject constructor(
    saveHandler: UserSaveHandler
) : ViewModel() {

    // Each save event the screen sends goes straight to save.
    val stateFlow = viewModelState { saveHandler.state(this) }
}
