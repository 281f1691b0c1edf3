/*
 * Shows the silent-safe screen. Its whole content comes from SilentSafeContentLambda, built with
 * this activity and invoked in the current composition.
 */
package com.belvitra.features.tracking

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.currentComposer
import app.tracking.ui.SilentSafeContentLambda
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.activity.ProfileState

@AndroidEntryPoint(AppCompatActivity::class)
class SilentSafeActivity : Hilt_SilentSafeActivity() {
    /**
     * Injected during super.onCreate; nothing in this class reads it.
     */
    @Inject
    lateinit var state: ProfileState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            SilentSafeContentLambda(this, 1)(currentComposer, 0)
        }
    }
}
