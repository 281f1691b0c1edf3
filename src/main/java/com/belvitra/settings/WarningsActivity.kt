/*
 * Shows the warning details screen, backed by a view model scoped to this activity, and closes the
 * activity when the screen navigates back.
 */
package com.belvitra.settings

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.activity.ProfileState
import app.settings.ui.WarningDetailsScreen
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class WarningsActivity : Hilt_WarningsActivity() {

    @Inject
    lateinit var profileState: ProfileState

    /**
     * Created lazily on first read during composition and kept across configuration changes.
     */
    private val viewModel: WarningsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            WarningDetailsScreen(
                viewModel = viewModel,
                onNavigateBack = { finish() },
            )
        }
    }
}
