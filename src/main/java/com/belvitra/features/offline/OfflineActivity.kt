/*
 * Handles links for offline actions on a tracked activity. onCreate turns the link into an
 * activity id, a millisecond timestamp and a destination. OfflineContent then binds to
 * TrackingService and checks the service's current activity against the link. The destination's
 * content shows only when the ids match, the activity is active and it hasn't changed since the
 * link's timestamp. Otherwise a dialog says which check failed, and dismissing it closes the
 * screen.
 */
package com.belvitra.features.offline

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder

import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import arrow.core.raise.nullable

import com.belvitra.R
import com.belvitra.tracking.TrackingService

import app.data.models.Id as ActivityId

import offline.AlertConfig
import offline.AlertFinishedBy
import offline.EventType
import offline.OfflineDestination
import offline.TimeCheckConfig

import app.tracking.TrackingBinder
import app.tracking.TrackingState

class OfflineActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Links look like /<activityId>/<type>; timestamps in the query are seconds.
        val activityId: ActivityId? = intent?.data?.pathSegments?.getOrNull(0)?.toLongOrNull()
            ?.let { id -> ActivityId(id) }
        // Seconds become milliseconds here, so u=100 gives 100_000; a missing or non-numeric u
        // leaves null.
        val userActivityUpdated: Long? =
            intent?.data?.getQueryParameter("u")?.toLongOrNull()?.let { it * 1000 }

        val type = intent?.data?.pathSegments?.getOrNull(1)
        // An unknown or missing type gives a null destination, which still reaches OfflineContent
        // but renders nothing.
        val destination: OfflineDestination? = when (type) {
            "ale" -> AlertConfig(assignedAt = userActivityUpdated)

            "ext" ->
                intent?.data?.getQueryParameter("ft")?.toLongOrNull()?.let { it * 1000 }
                    ?.let { EventType.Extended(it, userActivityUpdated) }

            "fin" -> AlertFinishedBy(
                assignedAt = userActivityUpdated
            )

            "tim" -> nullable {
                val finish =
                    intent?.data?.getQueryParameter("ft")?.toLongOrNull()
                        ?.let { it * 1000 }

                // Any positive o means critical is available, so o=0 gives false and o=2 gives
                // true.
                val isCriticalAvailable =
                    intent?.data?.getQueryParameter("o")?.toIntOrNull()
                        ?.let { it > 0 }

                TimeCheckConfig(
                    finish = finish.bind(),
                    isCriticalAvailable = isCriticalAvailable.bind(),
                    assignedAt = userActivityUpdated
                )
            }

            else -> null
        }

        setContent {
            OfflineContent(
                activityId = activityId,
                userActivityUpdated = destination?.assignedAt,
                content = { state -> destination?.Content(state) }
            )
        }
    }

    @Composable
    fun OfflineContent(
        activityId: ActivityId?,
        userActivityUpdated: Long?,
        content: @Composable (TrackingState) -> Unit
    ) {
        // Remembered so the binder set by the service callbacks survives recomposition, and
        // writing it triggers one.
        val currentActivityState = remember { mutableStateOf<TrackingBinder?>(null) }
        val context = LocalContext.current

        // Keyed on the context, so the service is bound once per context and unbound when this
        // leaves composition.
        DisposableEffect(context) {
            val connection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    // A binder of any other type stays null, which keeps the screen empty.
                    currentActivityState.value = service as? TrackingBinder
                }

                override fun onServiceDisconnected(name: ComponentName?) {
                    currentActivityState.value = null
                }
            }

            context.bindService(
                Intent(context, TrackingService::class.java),
                connection,
                Context.BIND_AUTO_CREATE
            )
            onDispose { context.unbindService(connection) }
        }

        // Nothing is drawn until the service connects; BIND_AUTO_CREATE starts the service if it
        // isn't running.
        val binder = currentActivityState.value ?: return
        // Each new value from the flow recomposes this part, so the checks below are rerun against
        // the latest activity.
        val trackingState by binder.currentActivityFlow.collectAsState()
        val activity = trackingState.currentActivity

        // When the link has no usable id and there is no current activity, both sides are null and
        // match, so the inactive dialog is shown.
        if (activity?.id == activityId) {
            if (activity?.isActive == true) {
                // The link only applies if the activity hasn't been updated since it was issued.
                val isUpToDate = nullable {
                    // Example: u=100 gives 100_000 ms, so an activity updated at 100_500 ms yields
                    // false.
                    activity.updatedAt.bind().time <= userActivityUpdated.bind()
                }

                // A null result, from a missing updatedAt or link timestamp, counts as up to date
                // and shows the content.
                if (isUpToDate != false) {
                    content(trackingState)
                } else {
                    AlertDialog(
                        onDismissRequest = { finish() },
                        confirmButton = {
                            TextButton(onClick = { finish() }) {
                                Text(stringResource(android.R.string.ok))
                            }
                        },
                        title = { Text(stringResource(R.string.offline_activity_outdated)) }
                    )
                }
            } else {
                AlertDialog(
                    onDismissRequest = { finish() },
                    confirmButton = {
                        TextButton(onClick = { finish() }) {
                            Text(stringResource(android.R.string.ok))
                        }
                    },
                    title = { Text(stringResource(R.string.offline_activity_inactive)) }
                )
            }
        } else {
            AlertDialog(
                onDismissRequest = { finish() },
                confirmButton = {
                    TextButton(onClick = { finish() }) {
                        Text(stringResource(android.R.string.ok))
                    }
                },
                title = { Text(stringResource(R.string.offline_activity_not_found)) }
            )
        }
    }
}
