// Stand-in for the decompiled name of Compose runtime helpers (recomposer.internal.RuntimeFunctions):
// collectAsState(flow, composer) = flow.collectAsState(), invalidApplier(), updateNode(composer,
// value, setter) = Updater.set, mutableStateOf(value, policy); as recomposer.internal.ComposerUtils.
package recomposer.internal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import app.ui5.FlowCollectors
import kotlinx.coroutines.flow.StateFlow

object RuntimeFunctions {
    @JvmStatic
    fun collectAsState(flow: StateFlow<*>, composer: Composer): State<Any?> = FlowCollectors.collectAsState(flow, composer)

    @JvmStatic
    fun invalidApplier() = ComposerUtils.invalidApplier()

    @JvmStatic
    fun <V> updateNode(composer: Composer, value: V, setter: Function2<*, *, *>) = ComposerUtils.set(composer, value, setter)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> mutableStateOf(value: T, policy: SnapshotMutationPolicy<*>): MutableState<T> =
        ComposerUtils.mutableStateOf(value, policy as SnapshotMutationPolicy<T>)
}
