// Stand-in for the decompiled name of Compose's rememberComposableLambda (app.lambdas.ComposableLambdas):
// composableLambda(key, block, composer) remembers a tracked composable lambda around [block], a
// lambda class that takes the Composer and a changed mask.
package app.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import composebridge.callComposable

object ComposableLambdas {
    @JvmStatic
    fun composableLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
        callComposable(composer) { rememberComposableLambda(key, true, block) }
}
