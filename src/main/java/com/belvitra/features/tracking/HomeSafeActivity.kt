/*
 * Shows the home safe screen and routes its requests. The content comes from
 * TrackingContentLambda, a LifecycleStatusObserver is observed in lifecycleScope, and onEvent
 * opens the tabs, the journey screen or the tracking log in a viewer, showing a toast when the log
 * link is null.
 */
package com.belvitra.features.tracking

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.currentComposer
import app.tab.TabIntents
import app.tracking.ui.LifecycleStatusObserver
import app.tracking.ui.TrackingContentLambda
import com.belvitra.features.journey.JourneyActivity
import androidx.lifecycle.lifecycleScope
import com.belvitra.tracking.safe.HomeSafeViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.activity.ProfileState
import app.activity.SettingsStore as RemoteStore
import app.auth.GhsPreferences as ActivityStoreHolder
import homesafe.tracking.ui.OnViewTrackingLog
import homesafe.tracking.ui.TrackingEvent as HomeSafeEvent

@AndroidEntryPoint(AppCompatActivity::class)
class HomeSafeActivity : Hilt_HomeSafeActivity() {
    @Inject
    lateinit var state: ProfileState

    @Inject
    lateinit var safeState: ActivityStoreHolder

    @Inject
    lateinit var checkedInState: RemoteStore

    internal val viewModel: HomeSafeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContent {
            TrackingContentLambda(this, 1)(currentComposer, 0)
        }


        // Run in lifecycleScope, so observation stops when the activity is destroyed.
        lifecycleScope.launch { LifecycleStatusObserver(this@HomeSafeActivity).observe() }
    }

    /** What the screen asks for: the tabs, the finished activity's journey, or its tracking log. */
    fun onEvent(event: HomeSafeEvent) {
        // For OnViewTrackingLog, a url starts an ACTION_VIEW intent for it; the elvis applies to
        // the let's result, so the toast shows only when url is null.
        when (event) {
            HomeSafeEvent.OpenTabs -> TabIntents.startTab(this)
            // JourneyActivity is started with no extras.
            HomeSafeEvent.OpenJourney -> startActivity(Intent(this, JourneyActivity::class.java))
            is OnViewTrackingLog -> event.url?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
                ?: Toast.makeText(this, "Tracking log link is empty", Toast.LENGTH_LONG).show()
        }
    }
}
