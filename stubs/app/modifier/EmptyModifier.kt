// Stand-in for the decompiled name of Compose UI's empty Modifier (app.modifier.EmptyModifier.INSTANCE = Modifier).
package app.modifier

import androidx.compose.ui.Modifier

class EmptyModifier private constructor() {
    companion object {
        @JvmField
        val INSTANCE: Modifier = Modifier
    }
}
