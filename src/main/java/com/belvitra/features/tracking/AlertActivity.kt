package com.belvitra.features.tracking

import accounts.AccountType
import android.os.Bundle
import android.view.Window
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.belvitra.tracking.alert.AlertViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.flow2.DialogController
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.activity.ProfileState

@AndroidEntryPoint
class AlertActivity : AppCompatActivity() {

    @Inject
    lateinit var dialogController: DialogController

    @Inject
    lateinit var state: ProfileState

    @Inject
    lateinit var accountType: AccountType

    private val viewModel: AlertViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before any content is set, so this call has to stay
        // ahead of setContent.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        // Back presses are consumed so the alert stays open
        onBackPressedDispatcher.addCallback { }


        setContent {

        }


        lifecycleScope.launch {

        }
    }


}
