package com.belvitra.features.setup

import accounts.AccountType
import app.actions.ScreenIntentContract
import app.activity.ActionSource
import app.activity.ExpiringStore
import app.activity.ProfileState
import app.activity.ResumeState
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import callbacks.ActivityCallback
import com.belvitra.setup.SetupViewModel
import app.compose.screens.ComposeSwitchLambda
import composables.ComposableLambda
import content.ButtonAction
import coroutines.CoroutineLauncher
import app.flow2.DialogController
import prefs.FlagPreference
import app.screens.ActivityViewModelSupplier
import app.screens.SetupActivityBase
import app.screens.SetupCollectEffect
import app.screens.SetupResultListener

class ActivitySetupActivity : SetupActivityBase() {
    /**
     * These fields are set by injection; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var expiringStore: ExpiringStore
    lateinit var themeRepository: ProfileState
    lateinit var accountType: AccountType
    lateinit var actionSource: ActionSource
    lateinit var progressDialogUtil: DialogController
    lateinit var resumeState: ResumeState

    private val setupViewModel by FlagPreference(
        SetupViewModel::class,
        ActivityViewModelSupplier(this, 1),
        ActivityViewModelSupplier(this, 0),
        ActivityViewModelSupplier(this, 2)
    )

    /**
     * Launchers are registered during initialization because registerForActivityResult throws once
     * the activity has reached STARTED.
     */
    private val settingsLauncher = registerForActivityResult(ScreenIntentContract(16), SetupResultListener(this, 0))

    private val permissionLauncher = registerForActivityResult(ScreenIntentContract(false), SetupResultListener(this, 1))

    private val locationLauncher = registerForActivityResult(ScreenIntentContract(false), SetupResultListener(this, 2))

    private val backCallback = ActivityCallback(this, 3)

    override fun requireThemeRepository(): ProfileState = themeRepository

    fun requireProgressDialogUtil(): DialogController = progressDialogUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing this as the lifecycle owner removes the callback automatically when the activity
        // is destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)

        val content = ComposeSwitchLambda(this, 15)
        ButtonAction.setContent(this, ComposableLambda(content, -155627119, true))
        // Collection starts after the content is set and runs in lifecycleScope, which is
        // cancelled when the activity is destroyed.
        CoroutineLauncher.launch(lifecycleScope, null, null, SetupCollectEffect(this, null), 3)
    }
}
