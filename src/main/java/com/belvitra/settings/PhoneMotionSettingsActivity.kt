/*
 * Shows the phone motion settings screen in Compose and handles one-off events from the view
 * model's event bus. The screen gets the view model and a finish callback. In parallel, a
 * coroutine collects eventModel.uiEvents. Event.LaunchActivity starts the given class with the
 * kill message as an extra, and Event.OpenPrinting prints a document with the event's title.
 */
package com.belvitra.settings

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import app.activity.ProfileState
import app.activity.SessionStore
import app.settings.ui.MotionSettingsContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class PhoneMotionSettingsActivity : Hilt_PhoneMotionSettingsActivity() {

    @Inject
    lateinit var profileState: ProfileState

    @Inject
    lateinit var sessionStore: SessionStore

    private val viewModel: PhoneMotionSettingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val activity = this
            MotionSettingsContent(
                modifier = Modifier
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .imePadding(),
                viewModel = viewModel,
                finishActivity = {
                    activity.finish()
                }
            )
        }
        // lifecycleScope is cancelled on destroy, which ends the collection. It is not paused
        // while the activity is stopped, so events that arrive in the background are still acted
        // on.
        lifecycleScope.launch {
            // collectLatest cancels handling of an event as soon as a newer one arrives.
            viewModel.eventModel.uiEvents.collectLatest { uiEvent ->
                when (uiEvent) {
                    is Event.LaunchActivity -> {
                        // uiEvent.clazz names the activity to start, and the event's killMessage
                        // travels under EXTRA_KILL_MSG.
                        val intent = Intent(this@PhoneMotionSettingsActivity, uiEvent.clazz).apply {
                            putExtra(EXTRA_KILL_MSG, uiEvent.killMessage)
                        }
                        startActivity(intent)
                    }
                    is Event.OpenPrinting -> {
                        printDocument(uiEvent.title, this@PhoneMotionSettingsActivity)
                    }
                }
            }
        }
    }
}
