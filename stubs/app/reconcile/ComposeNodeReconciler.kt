// Stand-in for an R8 outline of Compose layouts (app.reconcile.ComposeNodeReconciler), the same as
// hash.KeyHashUpdater: updateKeyHash(hash, composer, hash, setter) remembers the node's composite
// key hash and sets it on the node.
package app.reconcile

import androidx.compose.runtime.Composer
import hash.KeyHashUpdater

object ComposeNodeReconciler {
    @JvmStatic
    fun updateKeyHash(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) = KeyHashUpdater.apply(hash, composer, value, setter)
}
