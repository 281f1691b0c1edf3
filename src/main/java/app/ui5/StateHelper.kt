/*
 * Holds a Compose helper for connection state plus abstract hooks that subclasses implement for
 * node replacement, thread completion, and same-value, same-node and same-frame checks, each check
 * optionally given a ProfileSyncTask. rememberBusyStateHolder keeps one ConnectionState that
 * starts as ConnectionDisconnected and reruns onBusy whenever that state changes.
 */
package app.ui5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.future.FutureNode
import app.future.ProfileSyncTask
import app.future.ThreadNode
import app.messaging.FirebaseMessagingCache
import app.status.ConnectionDisconnected
import app.status.ConnectionState

abstract class StateHelper {

    companion object {
        @JvmStatic
        @Composable
        fun rememberBusyStateHolder(
            onBusy: suspend (state: MutableState<ConnectionState>) -> Unit
        ): FirebaseMessagingCache {
            val target = remember { mutableStateOf<ConnectionState>(ConnectionDisconnected) }
            // Restarts whenever onBusy stores a new ConnectionState, so each connection change
            // gets its own run.
            LaunchedEffect(target.value) {
                onBusy(target)
            }
            return FirebaseMessagingCache(state = target)
        }
    }

    abstract fun onNodeReplaced(
        oldObj: ThreadNode,
        newObj: ThreadNode
    )

    abstract fun onThreadDone(
        frame: ThreadNode,
        otherThread: Thread
    )

    abstract fun isSameValue(
        owner: ProfileSyncTask?,
        value1: Any?,
        value2: Any?
    ): Boolean

    abstract fun isSameNode(
        owner: ProfileSyncTask?,
        node1: FutureNode,
        node2: FutureNode
    ): Boolean

    abstract fun isSameFrame(
        scope: ProfileSyncTask?,
        frame1: ThreadNode,
        frame2: ThreadNode
    ): Boolean

}
