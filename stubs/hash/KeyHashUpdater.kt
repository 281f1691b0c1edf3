// Stand-in for an R8 outline of Compose layouts (hash.KeyHashUpdater): apply(hash, composer, hash,
// setter) remembers the node's composite key hash and sets it on the node (SetCompositeKeyHash).
package hash

import androidx.compose.runtime.Composer

object KeyHashUpdater {
    @JvmStatic
    fun apply(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) {
        composer.updateRememberedValue(hash)
        @Suppress("UNCHECKED_CAST")
        composer.apply(value, setter as Function2<Any?, Int, Unit>)
    }
}
