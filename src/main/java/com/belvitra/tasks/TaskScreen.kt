package com.belvitra.tasks

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import app.data.models.Theme
import app.theme.ThemeProvider
import app.state.ConnectionIdle
import app.ui3.OnStartEvent2
import app.ui3.TaskScreens
import app.ui5.collectStateFlowAsState

/**
 * One task's screen (TaskActivity's content), in the app theme: its details in the
 * organisation's words. Starting the task hands it back to the screen that opened this one
 * (ScreenIntentContract 6, "key_activity"); once it is removed the screen closes.
 */
@Composable
fun TaskScreen(viewModel: TaskViewModel) {
    val activity = LocalContext.current as TaskActivity
    val state by viewModel.taskState.collectStateFlowAsState()
    val theme by activity.profileState.flow.collectAsState()
    LaunchedEffect(state.deleteState) {
        if (state.deleteState == ConnectionIdle) activity.finish()
    }
    ThemeProvider.ProvideThemeContent(theme as Theme, false) {
        TaskScreens.Primary.TaskScaffold(state) { action ->
            if (action is OnStartEvent2) {
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("key_activity", action.activity))
                activity.finish()
            }
        }
    }
}
