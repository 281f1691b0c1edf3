// Stand-in for the decompiled names of two of Compose UI's Alignment constants (app.modifier.Alignments):
// outer = Alignment.BottomCenter, where a box puts children smaller than itself; inner = Alignment.TopStart;
// centered = Alignment.CenterHorizontally and startAligned = Alignment.Start, where a column puts its children.
package app.modifier

import androidx.compose.ui.Alignment

object Alignments {
    @JvmField
    val outer: Alignment = Alignment.BottomCenter

    @JvmField
    val inner: Alignment = Alignment.TopStart

    @JvmField
    val centered: Alignment.Horizontal = Alignment.CenterHorizontally

    @JvmField
    val startAligned: Alignment.Horizontal = Alignment.Start
}
