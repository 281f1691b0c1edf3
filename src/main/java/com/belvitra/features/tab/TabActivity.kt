/*
 * Hosts the tab screen. onCreate sets TabContent as the Compose content and registers a
 * TabLifecycleObserver, handing it an intent-sender launcher whose result is ignored, while
 * buildTabs derives the list of tab entries from the tasks state.
 */
package com.belvitra.features.tab

import app.account.AccountType
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import app.auth.GhsPreferences
import com.belvitra.tabs.TabViewModel
import com.belvitra.tasks.TasksViewModel
import common.ThemedActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import observers.TabLifecycleObserver
import app.activity.ProfileState
import ui.collectStateFlowAsState

@AndroidEntryPoint(ThemedActivity::class)
class TabActivity : Hilt_TabActivity() {

    @Inject
    override lateinit var themeRepository: ProfileState

    @Inject
    lateinit var authTokenStore: GhsPreferences

    @Inject
    lateinit var accountType: AccountType

    val viewModel: TabViewModel by viewModels()

    /**
     * Registered as a field so it exists before the activity is started; the empty callback means
     * results of the intent senders it launches are discarded.
     */
    private val viewModelLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }

    @Composable
    fun buildTabs(viewModel : TasksViewModel) : List<Int> {
        val taskState by viewModel.tasksState.collectStateFlowAsState()
        return buildList {
            if (taskState.planned != null) {
                add(2131755018)
                add(2131755019)
            }
            add(2131755020)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TabContent(this)
        }

        lifecycle.addObserver(TabLifecycleObserver(this, viewModelLauncher))

    }
}
