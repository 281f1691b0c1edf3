// Stand-in for an R8 outline of Compose screens (R8 name m4.g_2): f(outer, inner, composer) opens
// the group [outer] and inside it the group [inner], and gives the inner group's remembered value.
package m4

import androidx.compose.runtime.Composer

object g_2 {
    @JvmStatic
    fun f(outer: Int, inner: Int, composer: Composer): Any? {
        composer.startReplaceableGroup(outer)
        composer.startReplaceableGroup(inner)
        return composer.rememberedValue()
    }
}
