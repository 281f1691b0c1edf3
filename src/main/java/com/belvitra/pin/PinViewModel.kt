package com.belvitra.pin

import androidx.lifecycle.ViewModel
import app.actions.PinStore
import app.ui5.createState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PinViewModel @Inject constructor(
    val dataSource: PinStore
) : ViewModel() {

    val stateFlow = createState {
        initialValue = ScreenUiState()
        onTransformation {
            // Collectors first get a default state, then one with the backdrop resource resolved
            // from the theme attribute.
            val newUiState = dataSourceFactory {
                send(ScreenUiState())
                val systemBackdropResId = context.getResourceId(attr.systemBackdrop)
                send(ScreenUiState(systemBackdropResId = systemBackdropResId))
            }
            emit(newUiState)
        }
    }
}
