package com.belvitra.flight

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.activity.ProfileState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class FlightActivity : Hilt_FlightActivity() {
    @Inject lateinit var navigator: ProfileState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // AppThemeClearStack wraps this screen where the other activities use AppTheme; the
            // injected navigator is passed straight through.
            AppThemeClearStack {
                FlightScreen(
                    navigator = navigator
                )
            }
        }
    }
}
