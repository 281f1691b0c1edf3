package com.belvitra.settings

import androidx.lifecycle.ViewModel
import app.settings.ui.UserSaveHandler
import app.ui5.createState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NotificationsViewModel @Inject constructor(
    saveHandler: UserSaveHandler
) : ViewModel() {

    val stateFlow = createState {
        initialValue = ScreenState()
        // Each message goes straight to save. Events and results change nothing.
        onMessage {
            saveHandler.save(message)
        }
        onEvents { events ->

        }
        onResult { key, result, data, error ->

        }
    }
}
