// Stand-in for an R8 outline of Compose screens (material.ComposeRemember): swapGroup(key, composer,
// isNode) closes the open group (or node), opens the group [key] and gives its remembered value.
package material

import androidx.compose.runtime.Composer
import recomposer.internal.end

object ComposeRemember {
    @JvmStatic
    fun swapGroup(key: Int, composer: Composer, isNode: Boolean): Any? {
        composer.end(isNode)
        composer.startReplaceableGroup(key)
        return composer.rememberedValue()
    }
}
