/*
 * Shows ButtonScreen, passing it the activity itself. Hilt injects the navigator during
 * super.onCreate, so the screen can read it once composition starts.
 */
package com.belvitra.button

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import app.activity.ProfileState
import app.ui4.ButtonActivityScreen as ButtonScreen
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class ButtonActivity : Hilt_ButtonActivity() {
    @Inject
    lateinit var navigator: ProfileState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ButtonScreen(activity = this)
        }
    }
}
