/*
 * Draws the wrapped content first and then a vertical transparent-to-black gradient over it, so
 * the bottom fadeHeight strip fades toward black.
 */
package homesafe.tracking.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp

internal class EdgeFadeDrawer(private val fadeHeight: Dp) : Function1<ContentDrawScope, Unit> {
  override fun invoke(drawScope: ContentDrawScope) {
    drawScope.drawContent()

    val colors = listOf(Color.Transparent, Color.Black)
    val size = drawScope.size
    // startY sits fadeHeight above the bottom edge, so a 200px height with a 24px fade gives 176.
    // The rectangle covers the whole area, but clamping keeps everything above startY transparent.
    val startY = size.height - with(drawScope) { fadeHeight.toPx() }
    val endY = size.height

    drawScope.drawRect(
      brush = Brush.linearGradient(
        colors = colors, start = Offset(0f, startY), end = Offset(0f, endY)
      )
    )
  }
}
