/*
 * Hosts the tabbed main screen: onCreate installs the TabContent composable, launches tabLoad in
 * lifecycleScope and registers an in-app update observer. The five view models are
 * activity-scoped, so the composables and onNewIntent act on the same instances. When an already
 * running activity receives a new intent, an optional "tab" extra changes the selected tab and an
 * optional "taskId" Task parcelable opens that task through the tasks view model.
 */
package com.belvitra.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import bb.OpenTask
import com.belvitra.R
import com.belvitra.core.common.observers.InAppUpdateLifecycleObserver
import com.belvitra.home.HomeViewModel
import com.belvitra.settings.SettingsViewModel
import com.belvitra.supervisors.SupervisorsViewModel
import com.belvitra.tasks.TasksViewModel
import e8.MainViewModel
import e8.SecureBaseActivity
import e8.Tab
import h8.getParcelableCompat
import h9.AppState
import h9.BottomNavSettings
import h9.CurrentTaskRepository
import h9.DeepLinkHandler
import h9.TabNavigator
import ia.formatLabel
import kotlinx.coroutines.launch
import o8.Task
import p9.LocalAppSettings
import s9.SessionRepository
import t9.AnalyticsTracker
import t9.ScreenNavigator
import t9.ServiceLocator

class TabActivity : SecureBaseActivity() {

    override lateinit var progressDialogUtil: ServiceLocator
    lateinit var analyticsTracker: AnalyticsTracker
    lateinit var sessionRepository: SessionRepository
    lateinit var currentTaskRepository: CurrentTaskRepository
    lateinit var tabNavigator: TabNavigator
    lateinit var bottomNavSettings: BottomNavSettings
    override lateinit var themeRepository: AppState
    lateinit var appUpdateState: ScreenNavigator
    lateinit var deepLinkHandler: DeepLinkHandler

    /**
     * Registered as a field because activity result launchers must be registered before the
     * activity is started; the callback is empty, so the update flow's result is ignored here.
     */
    private val updateLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    val mainViewModel: MainViewModel by viewModels()
    val homeViewModel: HomeViewModel by viewModels()
    val tasksViewModel: TasksViewModel by viewModels()
    val supervisorsViewModel: SupervisorsViewModel by viewModels()
    val settingsViewModel: SettingsViewModel by viewModels()

    /**
     * The Tasks tab title comes from the current account label in LocalAppSettings, so it can vary
     * per account, while the other tabs use fixed string resources; the when has no else, so a new
     * Tab value needs a branch here.
     */
    @Composable
    fun tabTitle(tab: Tab): String =
        when (tab) {
            Tab.Tasks -> formatLabel(LocalAppSettings.current.account.label)
            Tab.Contacts -> stringResource(R.string.contacts)
            Tab.Home -> stringResource(R.string.home)
            Tab.Settings -> stringResource(R.string.settings)
            Tab.Supervisors -> stringResource(R.string.supervisors)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent { TabContent(activity = this) }

        lifecycleScope.launch {
            tabLoad(activity = this@TabActivity)
        }

        // The observer receives the launcher registered above, which it can use to start the
        // update flow.
        lifecycle.addObserver(InAppUpdateLifecycleObserver(this, updateLauncher))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Both extras are optional and checked independently, so an intent carrying both switches
        // the tab and also opens the task.
        intent.getStringExtra("tab")?.let {
            mainViewModel.selectedTab.select(it)
        }

        intent.getParcelableCompat("taskId", Task::class.java)?.let { task ->
            tasksViewModel.handle(OpenTask(task.id))
        }
    }
}
