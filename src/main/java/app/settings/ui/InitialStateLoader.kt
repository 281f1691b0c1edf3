/*
 * Runs one of two start-up checks as a no-argument function, chosen by the constructor used. One
 * copies whether notifications are enabled, and the result of a supplied check, into two Compose
 * states. The other, for a tracking activity, either launches a callback or sets the state holder
 * to true. Fields are stored loosely typed and cast back in invoke according to type.
 */
package app.settings.ui

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.MutableState
import app.activity.BaseRequestHandler
import app.android.areNotificationsEnabled
import com.belvitra.features.tracking.TrackingActivity
import launcher.Callback

class InitialStateLoader : () -> Unit {
    /**
     * 0 for the Context constructor and 1 for the Bundle one. The casts of input, source and
     * visibleState in invoke hold only while this matches the constructor that filled them.
     */
    val type: Int
    val input: Any?
    val source: Any
    val stateHolder: MutableState<Boolean>
    val visibleState: Any

    constructor(
        input: Context,
        source: () -> Boolean,
        stateHolder: MutableState<Boolean>,
        visibleState: MutableState<Boolean>
    ) {
        type = 0
        this.input = input
        this.source = source
        this.stateHolder = stateHolder
        this.visibleState = visibleState
    }

    constructor(
        input: Bundle?,
        source: TrackingActivity,
        visibleState: Callback,
        stateHolder: MutableState<Boolean>
    ) {
        type = 1
        this.input = input
        this.source = source
        this.visibleState = visibleState
        this.stateHolder = stateHolder
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (type) {
            0 -> {
                stateHolder.value = areNotificationsEnabled(input as Context)
                val enabled = (source as () -> Boolean)()
                (visibleState as MutableState<Boolean>).value = enabled
            }
            else -> {
                // Only a fresh start with a running activity may hand over to the resume flow.
                if (input == null) {
                    val activity = source as TrackingActivity
                    val user = (activity.userRepository as BaseRequestHandler).user.value
                    if (user?.activeActivity != null) {
                        // A user with an active activity is handed to the callback only when the
                        // intent carries resumed_activity as true. A missing extra counts as
                        // false, so that case also sets the state holder to true.
                        if (activity.intent.getBooleanExtra("resumed_activity", false)) {
                            (visibleState as Callback).launch(Unit)
                        } else {
                            stateHolder.value = true
                        }
                    } else {
                        stateHolder.value = true
                    }
                } else {
                    stateHolder.value = true
                }
            }
        }
    }
}
