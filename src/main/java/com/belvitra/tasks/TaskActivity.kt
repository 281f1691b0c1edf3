/*
 * Hilt activity that shows TaskScreen and passes it a TaskViewModel obtained through the
 * viewModels delegate.
 */
package com.belvitra.tasks

import dagger.hilt.android.AndroidEntryPoint
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import app.activity.ProfileState

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels

@AndroidEntryPoint(AppCompatActivity::class)
class TaskActivity : Hilt_TaskActivity() {
    @Inject
    lateinit var profileState: ProfileState

    /**
     * Resolved on first access, here inside setContent; the same instance survives configuration
     * changes.
     */
    private val taskViewModel: TaskViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TaskScreen(viewModel = taskViewModel)
        }
    }
}
