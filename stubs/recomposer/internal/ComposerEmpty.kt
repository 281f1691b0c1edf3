// Stand-in for the decompiled name of Compose's Composer.Empty marker (recomposer.internal.ComposerEmpty):
// empty = Composer.Empty, what rememberedValue() gives for a slot with nothing remembered.
package recomposer.internal

import androidx.compose.runtime.Composer

object ComposerEmpty {
    @JvmField
    val empty: Any = Composer.Empty
}
