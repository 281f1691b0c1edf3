package com.belvitra.terms

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import javax.inject.Inject
import state.AppState
import ui.ComposeBaseActivity
import ui.TermsScreenContent

class TermsActivity : ComposeBaseActivity(0) {

    @Inject lateinit var appState: AppState

    /**
     * viewModels() keeps one instance across configuration changes. It is created on first access
     * inside setContent.
     */
    private val viewModel: TermsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TermsScreenContent(viewModel)
        }
    }
}
