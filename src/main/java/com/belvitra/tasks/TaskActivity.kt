package com.belvitra.tasks

import dagger.hilt.android.AndroidEntryPoint
import j.h_2
import javax.inject.Inject
import app.activity.ProfileState

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels

@AndroidEntryPoint
class TaskActivity : h_2() {
    @Inject
    lateinit var profileState: ProfileState

    /**
     * viewModels() resolves on first access and keeps the same instance across configuration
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
