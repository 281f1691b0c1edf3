package com.belvitra.settings

import androidx.lifecycle.ViewModel
import app.settings.ui.UserSaveOwner
import app.ui5.viewModelState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AccountDetailsViewModel @Inject constructor(
    userSaveOwner: UserSaveOwner
) : ViewModel() {
    // Each user the screen saves goes straight to save.
    val state = viewModelState { userSaveOwner.state(this) }
}
