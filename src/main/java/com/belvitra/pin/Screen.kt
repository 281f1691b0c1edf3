package com.belvitra.pin

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.actions.ActivityModeMapping
import app.actions.CancelEvent
import app.actions.CloseEffect
import app.actions.PinMode
import app.actions.PinScreens

/**
 * PinActivity's screen: the PIN screen of the mode it was started in. A PIN that passes, or a new
 * one that was saved, ends it through [onFinish]; the silent (duress) PIN opens the silent-finish
 * screen; back closes it without a result.
 */
@Composable
fun Screen(navigator: Navigator, onFinish: (PinResult) -> Unit) {
    val model: PinViewModel = viewModel()
    val activity = LocalActivity.current
    PinScreens.PinScreen(model) { result ->
        when (result) {
            ActivityModeMapping ->
                onFinish(if (model.dataSource.mode == PinMode.CHECK_PIN) PinResult.PIN_VERIFIED else PinResult.PIN_CREATED)
            CancelEvent -> navigator.openSilentFinish()
            CloseEffect -> activity?.finish()
        }
    }
}

/**
 * SilentFinishActivity's screen: asks to finish; confirming ends it with RESULT_OK, cancelling
 * ends it without a result.
 */
@Composable
fun Screen(@Suppress("UNUSED_PARAMETER") navController: NavHostController) {
    val activity = LocalActivity.current
    PinScreens.ActionButtons { confirmed ->
        if (confirmed) activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }
}
