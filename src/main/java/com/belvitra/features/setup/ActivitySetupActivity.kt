/*
 * Hosts the activity setup screen. Hilt fills the injected fields during super.onCreate, and
 * onCreate then adds the back callback, sets the composed content and seeds the repository with an
 * empty Activity2 when no current activity exists. SetupViewModel comes from a FlagPreference
 * delegate fed three ActivityViewModelSupplier instances. Three result launchers each report to
 * their own SetupResultListener.
 */
package com.belvitra.features.setup

import app.account.AccountType
import app.actions.ScreenIntentContract
import app.activity.ActionSource
import app.activity.ExpiringStore
import app.activity.ProfileState
import app.activity.ResumeState
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.CurrentTaskRepository
import app.data.models.Activity2
import callbacks.ActivityCallback
import com.belvitra.setup.SetupViewModel
import app.compose.screens.ComposeSwitchLambda
import composables.ComposableLambda
import content.ButtonAction
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.flow2.DialogController
import prefs.FlagPreference
import app.screens.ActivityViewModelSupplier
import app.screens.SetupResultListener

@AndroidEntryPoint(AppCompatActivity::class)
class ActivitySetupActivity : Hilt_ActivitySetupActivity() {
    @Inject lateinit var expiringStore: ExpiringStore
    @Inject lateinit var themeRepository: ProfileState
    @Inject lateinit var accountType: AccountType
    @Inject lateinit var actionSource: ActionSource
    @Inject lateinit var progressDialogUtil: DialogController
    @Inject lateinit var resumeState: ResumeState

    val viewModel: SetupViewModel by FlagPreference(
        SetupViewModel::class,
        ActivityViewModelSupplier(this, 1),
        ActivityViewModelSupplier(this, 0),
        ActivityViewModelSupplier(this, 2)
    )

    /**
     * Registered as a property initializer so it exists before the activity is started, as
     * registerForActivityResult requires. The same holds for the two launchers below.
     */
    val settingsLauncher = registerForActivityResult(ScreenIntentContract(16), SetupResultListener(this, 0))

    val permissionLauncher = registerForActivityResult(ScreenIntentContract(false), SetupResultListener(this, 1))

    val locationLauncher = registerForActivityResult(ScreenIntentContract(false), SetupResultListener(this, 2))

    private val backCallback = ActivityCallback(this, 3)

    /**
     * Valid only after super.onCreate has run injection; an earlier call throws
     * UninitializedPropertyAccessException.
     */
    fun requireThemeRepository(): ProfileState = themeRepository

    fun requireProgressDialogUtil(): DialogController = progressDialogUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing this activity as lifecycle owner means the callback handles back presses only
        // while the activity is started, and it is removed when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)

        val content = ComposeSwitchLambda(this, 15)
        ButtonAction.setContent(this, ComposableLambda(content, -155627119, true))
        // "Start new" clears the current activity (HomePresenter): the setup begins a new one.
        if (actionSource.state.value == null) (actionSource as CurrentTaskRepository).update(Activity2())
    }
}
