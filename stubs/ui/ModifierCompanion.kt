// Stand-in for the decompiled name of the Modifier companion holder (ui.ModifierCompanion):
// instance = Modifier.
package ui

import androidx.compose.ui.Modifier

object ModifierCompanion {
    @JvmField
    val instance: Modifier = Modifier
}
