/*
 * Hilt-managed activity with three injected fields for the journey UI. Its Compose content is
 * built by passing the activity itself to JourneyContentLambda and then invoking the result with
 * the current composer.
 */
package com.belvitra.features.journey

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.currentComposer
import app.activity.ActionSource
import app.activity.DelayedRouteFetch
import app.activity.ProfileState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import journey.ui.JourneyContentLambda

@AndroidEntryPoint(AppCompatActivity::class)
internal class JourneyActivity : Hilt_JourneyActivity() {
    /**
     * Each field is lateinit, so reading one before Hilt injects it throws.
     */
    @Inject lateinit var currentTaskRepository: ActionSource
    @Inject lateinit var themeRepository: ProfileState
    @Inject lateinit var trailRepository: DelayedRouteFetch

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All three injected fields are set during super.onCreate, so they are ready before
        // JourneyContentLambda reads them.
        setContent {
            JourneyContentLambda(this, 1)(currentComposer, 0)
        }
    }
}
