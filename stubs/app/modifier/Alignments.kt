// Stand-in for the decompiled names of two of Compose UI's Alignment constants (app.modifier.Alignments):
// outer = Alignment.BottomCenter, where a box puts children smaller than itself; inner = Alignment.TopStart.
package app.modifier

import androidx.compose.ui.Alignment

object Alignments {
    @JvmField
    val outer: Alignment = Alignment.BottomCenter

    @JvmField
    val inner: Alignment = Alignment.TopStart
}
