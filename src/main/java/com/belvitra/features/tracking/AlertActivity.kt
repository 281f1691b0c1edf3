package com.belvitra.features.tracking

import alert.countdown.AlertState2
import alert.countdown.TrackingScreens
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.Window
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.account.AccountType
import app.android.startIntentNewTask
import app.data.models.ActivityState
import app.data.models.Theme
import app.model.LocalConfig
import app.theme.ThemeProvider
import app.ui5.BoxWithPadding
import com.belvitra.R
import events.TrackingEvent
import tracking.TrackingUIState
import com.belvitra.tracking.alert.AlertViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.flow2.DialogController
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.activity.ProfileState
import app.activity.ResumeSource
import app.actions.ScreenIntentContract
import app.data.models.User
import app.tracking.ui.silentPinEntered

@AndroidEntryPoint(AppCompatActivity::class)
class AlertActivity : Hilt_AlertActivity() {

    @Inject
    lateinit var dialogController: DialogController

    @Inject
    lateinit var state: ProfileState

    @Inject
    lateinit var accountType: AccountType

    @Inject
    lateinit var userRepository: ResumeSource

    private val viewModel: AlertViewModel by viewModels()

    /** What cancelling the alert comes to (finishing it, or resuming for a while), held while the PIN is checked. */
    private var cancel: Any? = null

    /**
     * The PIN check (ScreenIntentContract(0), as the check-in screen registers it): the right PIN
     * lets the cancel go ahead; the silent (duress) PIN raises a silent alert and shows the
     * activity as finished (the check-in screen's CheckInCallback kind 0); backing out keeps the
     * alert.
     */
    private val pinCheck = registerForActivityResult(ScreenIntentContract(0)) { duress ->
        when (duress) {
            false -> cancel?.let { viewModel.eventModel.send(it) }
            true -> silentPinEntered(this)
            else -> Unit
        }
    }

    /** Cancelling the alert (finishing, resuming) asks for the PIN of a user who has one; the rest goes to the view model. */
    private fun onTrackingEvent(event: Any) {
        if ((event == TrackingEvent.Finish || event is TrackingEvent.Resume) && (userRepository.state.value as User?)?.accessPin != null) {
            cancel = event
            pinCheck.launch(Unit)
        } else {
            viewModel.eventModel.send(event)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before any content is set, so this call has to stay
        // ahead of setContent.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        // Back presses are consumed so the alert stays open
        onBackPressedDispatcher.addCallback { }


        setContent {
            val theme by state.flow.collectAsState()
            ThemeProvider.ProvideThemeContent(theme as Theme) {
                // Nothing shows until the tracking service has scheduled its next sync (the countdown).
                val alert = viewModel.stateModel.state.collectAsState().value as? AlertState2 ?: return@ProvideThemeContent
                val activity by viewModel.currentTaskRepository.getState().collectAsState()
                val colours = LocalConfig.durationSet.current
                val offline = getSystemService(ConnectivityManager::class.java)?.activeNetwork == null
                val send: (Any?) -> Unit = { onTrackingEvent(it!!) }
                BoxWithPadding(backgroundColor = if (activity?.status == ActivityState.PANIC) colours.panic else colours.alerted) {
                    // Opened with "cancel" (the tracking notification's action), the finish dialog shows at once.
                    TrackingScreens.TrackingContent(alert, TrackingUIState(activity, offline, send, ::callEmergency), accountType, intent.getBooleanExtra("cancel", false), send)
                }
            }
        }


        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.eventModel.events.collect(::onEvent) }
        }
    }

    /** Once the activity has ended, home safe replaces the tracking screens. */
    fun onEvent(event: Any) {
        if (event == TrackingEvent.Finished) {
            startIntentNewTask(Intent(this, HomeSafeActivity::class.java))
        }
    }

    private fun callEmergency() {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.alert_emergency_number))))
    }


}
