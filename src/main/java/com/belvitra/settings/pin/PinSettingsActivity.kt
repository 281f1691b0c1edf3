package com.belvitra.settings.pin

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.actions.PinMode
import app.account.AccountType
import app.activity.ProfileState
import com.belvitra.pin.PinActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import settings.pin.compose.PinSettingsContent
import settings.pin.compose.PinSettingsEffect
import settings.pin.compose.SetAccessPinEffect
import settings.pin.compose.SetSilentPinEffect

@AndroidEntryPoint(ComponentActivity::class)
class PinSettingsActivity : Hilt_PinSettingsActivity() {

    @Inject
    lateinit var themeRepository: ProfileState

    @Inject
    lateinit var variant: AccountType

    /**
     * Injected fields are set once super.onCreate returns. The content gets this activity; its back
     * action finishes it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PinSettingsContent(this)(currentComposer, 0)
        }
    }

    /** The screen's effects: the PIN screen opens to set the access PIN or the silent PIN. */
    fun onEvent(effect: Any?) {
        val mode = when (effect as PinSettingsEffect) {
            SetAccessPinEffect -> PinMode.SET_ACCESS_PIN
            SetSilentPinEffect -> PinMode.SET_SILENT_PIN
        }
        startActivity(Intent(this, PinActivity::class.java).putExtra("mode", mode))
    }
}
