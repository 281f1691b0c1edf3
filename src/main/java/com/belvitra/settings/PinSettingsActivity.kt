/*
 * Shows a PIN settings screen, with the Compose UI driven by a click handler and a coroutine
 * launch block sharing one view model. Results from the two activity launchers flow back into that
 * view model through separate handlers.
 */
package com.belvitra.settings

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import base.SecureBaseActivity
import components.PinSettingsClickHandler
import components.PinSettingsLaunchBlock
import contracts.StartActivityContract
import javax.inject.Inject
import kotlinx.coroutines.launch
import services.ScreenNavigator
import services.ServiceLocator
import state.AppState

class PinSettingsActivity : SecureBaseActivity(26) {

    @Inject lateinit var navigator: ScreenNavigator
    @Inject lateinit var appState: AppState
    @Inject lateinit var serviceLocator: ServiceLocator

    private val viewModel: PinSettingsViewModel by viewModels()

    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the activity is started. Each launcher routes its bundle to a different
     * view model handler.
     */
    private val pinLauncher = registerForActivityResult(StartActivityContract()) { bundle ->
        viewModel.onPinResult(bundle)
    }

    private val secondLauncher = registerForActivityResult(StartActivityContract()) { bundle ->
        viewModel.onPinSecondResult(bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PinSettingsClickHandler(viewModel, serviceLocator)
        }

        lifecycleScope.launch {
            // The event mapper returns each event unchanged. The two intent lambdas let the launch
            // block start either launcher without holding a reference to it.
            PinSettingsLaunchBlock(viewModel, { event -> event }, { intent -> pinLauncher.launch(intent) }, { intent -> secondLauncher.launch(intent) })
        }
    }
}
