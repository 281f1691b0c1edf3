// Stand-in for an R8 outline of Compose layouts (app.keys.KeyHashUpdater), as hash.KeyHashUpdater:
// update(hash, composer, hash, setter) remembers the node's composite key hash and sets it on the
// node (SetCompositeKeyHash).
package app.keys

import androidx.compose.runtime.Composer
import hash.KeyHashUpdater as KeyHashOutline

object KeyHashUpdater {
    @JvmStatic
    fun update(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) = KeyHashOutline.apply(hash, composer, value, setter)
}
