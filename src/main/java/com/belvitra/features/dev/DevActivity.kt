/*
 * Hilt-managed screen host: once the content is set, the injected ProfileState, used here under
 * the alias Navigator, is handed to the DevScreen composable.
 */
package com.belvitra.features.dev

import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import app.activity.ProfileState as Navigator

@AndroidEntryPoint(AppCompatActivity::class)
class DevActivity : Hilt_DevActivity() {
    @Inject lateinit var setupState: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            DevScreen(setupState)
        }
    }
}
