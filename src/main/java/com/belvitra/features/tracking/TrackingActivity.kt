/*
 * Shows the live tracking screen. onCreate has tracking started through TrackingActionHandler,
 * then registers a BinderLifecycleObserver for TrackingService and passes its connection state to
 * TrackingScreen, so the screen can follow the service binding as it changes.
 */
package com.belvitra.features.tracking

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import app.flow2.DialogController
import javax.inject.Inject
import app.location.LocationLookup
import app.activity.ActionSource
import app.activity.ProfileState
import app.activity.ResumeSource
import app.tracking.TrackingBinder
import app.tracking.ui.TrackingActionHandler
import app.tracking.ui.TrackingScreen
import com.belvitra.core.common.observers.BinderLifecycleObserver
import com.belvitra.tracking.TrackingService
import android.content.Intent

@AndroidEntryPoint(AppCompatActivity::class)
class TrackingActivity : Hilt_TrackingActivity() {

    @Inject
    lateinit var currentTaskRepository: ActionSource

    @Inject
    lateinit var trackingState: DialogController

    @Inject
    lateinit var state: ProfileState

    @Inject
    lateinit var locationProvider: LocationLookup

    @Inject
    lateinit var samples: ResumeSource



    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection completes inside this call, so code using currentTaskRepository or samples belongs after
        // it.
        super.onCreate(savedInstanceState)
        // Tracking runs in the service: started here for an active activity, bound while started.
        TrackingActionHandler(this, 6)()
        // The service intent is supplied as a lambda rather than built here, and registering the
        // observer on the lifecycle lets it act on this activity's lifecycle events.
        val binding = BinderLifecycleObserver<TrackingBinder>(this) { Intent(this, TrackingService::class.java) }
        lifecycle.addObserver(binding)
        setContent {
            // Reading binding.connectionState needs the observer created above, so these steps
            // must stay in this order.
            TrackingScreen(this, binding.connectionState)
        }
    }


    companion object

}
