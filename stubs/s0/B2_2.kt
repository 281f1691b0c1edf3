// Stand-in for an R8 outline of Compose presenters (s0.B2_2): d(key, composer, isNode) closes the
// open group (or node), opens the group [key] and gives its remembered value.
package s0

import androidx.compose.runtime.Composer
import recomposer.internal.end

object B2_2 {
    @JvmStatic
    fun d(key: Int, composer: Composer, isNode: Boolean): Any? {
        composer.end(isNode)
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }
}
