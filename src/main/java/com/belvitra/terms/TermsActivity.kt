/*
 * Shows the terms screen by passing its view model to a single Compose content function.
 */
package com.belvitra.terms

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.activity.ProfileState as AppState
import ui.ComposeBaseActivity
import ui.TermsScreenContent

@AndroidEntryPoint(ComposeBaseActivity::class)
class TermsActivity : Hilt_TermsActivity(0) {

    @Inject lateinit var appState: AppState

    private val viewModel: TermsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt performs field injection inside super.onCreate, so appState is ready only after
        // this call.
        super.onCreate(savedInstanceState)
        setContent {
            TermsScreenContent(viewModel)
        }
    }
}
