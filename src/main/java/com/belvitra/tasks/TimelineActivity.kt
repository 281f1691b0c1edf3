/*
 * Shows the Timeline composable full-screen and sends its two expand callbacks to the
 * TimelineViewModel. Hilt injects the activity's dependencies.
 */
package com.belvitra.tasks

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection

import dagger.hilt.android.AndroidEntryPoint

import data.TimelineRepository

import javax.inject.Inject

import tasks.TimelineViewModel

@AndroidEntryPoint(AppCompatActivity::class)
class TimelineActivity : Hilt_TimelineActivity() {
    @Inject
    lateinit var repository: TimelineRepository

    /**
     * Created lazily on first use and kept across configuration changes through Hilt's view model
     * factory.
     */
    private val viewModel: TimelineViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Surface(
                modifier = Modifier
                    .fillMaxSize()
                    .nestedScroll(rememberNestedScrollInteropConnection())
            ) {
                Column {
                    Timeline(
                        onUpcomingExpanded = { alert ->
                            viewModel.expandUpcoming(alert)
                        },
                        onPreviousExpanded = {
                            viewModel.getActivities(true)
                        }
                    )
                }
            }
        }
    }
}
