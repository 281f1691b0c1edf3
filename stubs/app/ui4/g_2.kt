// Stand-in for an R8 outline of Compose presenters (app.ui4.g_2): f(key1, key2, composer) opens the
// groups [key1] and [key2] and gives the remembered value; g(composer, isNode, key, state) closes
// the open group (or node), opens the group [key] and gives the state's value.
package app.ui4

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import recomposer.internal.end

object g_2 {
    @JvmStatic
    fun f(key1: Int, key2: Int, composer: Composer): Any? {
        composer.startReplaceGroup(key1)
        composer.startReplaceGroup(key2)
        return composer.rememberedValue()
    }

    @JvmStatic
    fun g(composer: Composer, isNode: Boolean, key: Int, state: State<*>): Any? {
        composer.end(isNode)
        composer.startReplaceGroup(key)
        return state.value
    }
}
