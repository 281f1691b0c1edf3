// Stand-in for the decompiled name of Compose's mutation-policy holder (recomposer.internal.EmptyMarker):
// structural = structuralEqualityPolicy().
package recomposer.internal

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

object EmptyMarker {
    @JvmField
    val structural: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}
