package com.belvitra.map

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.activity.ProfileState
import app.chooselocation.ChooseLocationContent
import app.variant.AccountType
import com.google.android.libraries.places.api.Places
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class ChooseLocationActivity : Hilt_ChooseLocationActivity() {
    private val viewModel by viewModels<ChooseLocationViewModel>()

    @Inject
    lateinit var navigator: ProfileState

    @Inject
    lateinit var variant: AccountType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                ChooseLocationContent(
                    onExit = { navigator.moveBack() },
                    locationState = viewModel.locationState
                )
            }
        }
        // The Places key is chosen per account variant; SUPERVISOR and MANAGER share one key, and
        // UNKNOWN aborts onCreate with an exception.
        val apiKey = when (variant) {
            AccountType.UNKNOWN -> throw IllegalStateException("Unknown app variant.")
            AccountType.CLIENT -> "YOUR_CLIENT_PLACES_API_KEY"
            AccountType.SUPERVISOR, AccountType.MANAGER -> "YOUR_SUPERVISOR_PLACES_API_KEY"
            AccountType.COMMAND -> "YOUR_COMMAND_PLACES_API_KEY"
            AccountType.ADMIN -> "YOUR_ADMIN_PLACES_API_KEY"
        }
        // Places must be initialized before any Places client is created from this context.
        Places.initialize(applicationContext, apiKey)
    }
}
