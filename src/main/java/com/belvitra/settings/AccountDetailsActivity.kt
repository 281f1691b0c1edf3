/*
 * Shows the account details screen in Compose, padded for the status bar, navigation bar and
 * keyboard. It hands the screen AccountDetailsViewModel and a callback that finishes this
 * activity. The view model comes from viewModels(), so it is scoped to this activity and kept
 * across configuration changes.
 */
package com.belvitra.settings

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier
import app.activity.ProfileState
import app.settings.ui.AccountDetailsContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class AccountDetailsActivity : Hilt_AccountDetailsActivity() {

    @Inject
    lateinit var profileState: ProfileState

    /**
     * viewModels() creates the view model lazily on first read, which happens inside setContent
     * after super.onCreate has run.
     */
    private val viewModel: AccountDetailsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val activity = this
            AccountDetailsContent(
                modifier = Modifier
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .imePadding(),
                viewModel = viewModel,
                finishActivity = { activity.finish() }
            )
        }
    }
}
