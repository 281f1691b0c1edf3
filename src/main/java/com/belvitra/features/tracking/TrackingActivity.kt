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

/**
 * Every lateinit field is set by Hilt during super.onCreate and must not be read earlier.
 */
@AndroidEntryPoint
class TrackingActivity : AppCompatActivity() {

    @Inject
    lateinit var ethereum: ActionSource

    @Inject
    lateinit var trackingState: DialogController

    @Inject
    lateinit var state: ProfileState

    @Inject
    lateinit var locationProvider: LocationLookup

    @Inject
    lateinit var samples: ResumeSource



    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection completes inside this call, so code using ethereum or samples belongs after
        // it.
        super.onCreate(savedInstanceState)
        setContent {

        }
    }


    companion object

}
