// Stand-in (not the project's code): `composables.ComposableLambda` is the decompiled name of
// Compose's composable lambda object (androidx.compose.runtime.internal.ComposableLambdaImpl),
// which compiled code builds as `ComposableLambda(block, key, tracked)` around a lambda class that
// takes the Composer and a changed mask. It hands on to the real composableLambdaInstance.
package composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

class ComposableLambda(block: Any, key: Int, tracked: Boolean) :
    Function2<Composer, Int, Any?> by composableLambdaInstance(key, tracked, block)
