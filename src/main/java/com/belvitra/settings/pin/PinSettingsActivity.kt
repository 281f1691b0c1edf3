package com.belvitra.settings.pin

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.account.AccountType
import app.activity.ProfileState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import settings.pin.compose.PinSettingsContent

@AndroidEntryPoint
class PinSettingsActivity : ComponentActivity() {

    @Inject
    lateinit var profileState: ProfileState

    @Inject
    lateinit var pinRepository: AccountType

    /**
     * Injected fields are set once super.onCreate returns. The content only gets a back callback,
     * which finishes this activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PinSettingsContent(
                onNavigateBack = { finish() },
            )
        }
    }
}
