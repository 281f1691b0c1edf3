// Stand-in for the obfuscated Compose runtime EffectsKt facade (R8 name C0.P_2):
// d(composer, key, block) = LaunchedEffect(key, block), block being a suspend lambda on the
// effect's CoroutineScope.
package C0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import composebridge.callComposable
import kotlinx.coroutines.CoroutineScope

object P_2 {
    @JvmStatic
    fun d(composer: Composer, key: Any?, block: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        val effect = block as suspend CoroutineScope.() -> Unit
        callComposable(composer) { LaunchedEffect(key, effect) }
    }
}
