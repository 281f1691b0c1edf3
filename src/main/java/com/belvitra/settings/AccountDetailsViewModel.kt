package com.belvitra.settings

import androidx.lifecycle.ViewModel
import app.settings.ui.UserSaveOwner
import app.ui5.createState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AccountDetailsViewModel @Inject constructor(
    userSaveOwner: UserSaveOwner
) : ViewModel() {
    val stateFlow = createState {
        initialValue = ScreenState()
        // Each message goes straight to save. Events and results change nothing.
        onMessage {
            userSaveOwner.save(message)
        }
        onEvents { event ->

        }
        onResult { key, result, data, error ->

        }
    }
}
