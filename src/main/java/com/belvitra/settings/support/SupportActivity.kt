/*
 * Shows the support screen content and hands it this activity, with Hilt injecting the fields
 * before the content is set.
 */
package com.belvitra.settings.support

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.activity.ProfileState
import app.support.ui.SupportScreenContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class SupportActivity : Hilt_SupportActivity() {

    @Inject
    lateinit var profileState: ProfileState

    override fun onCreate(savedInstanceState: Bundle?) {
        // This call must come first, because the Hilt base class injects the fields during it.
        super.onCreate(savedInstanceState)
        setContent {
            SupportScreenContent(this)
        }
    }
}
