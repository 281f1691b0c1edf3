package com.belvitra.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.runtime.ScanDisposableState
import app.ui4.ButtonState

/**
 * The panic buttons screen's state: the V.BTTN settings from the user's preferences and the
 * paired Flic button, from the stores that [flicManager] holds.
 */
@Composable
fun ButtonViewModelState(flicManager: ScanDisposableState): ButtonState = ButtonState(
    panicButton = flicManager.userPreferencesRepository.state.collectAsState().value.panicButton,
    flic2Button = flicManager.buttonRepository.buttons.collectAsState().value,
    perform = {},
)
