/*
 * Draws a full-width horizontal line as a Box filled with a color, optionally indented at the
 * start. Thickness is read as dp, except that zero becomes a single physical pixel.
 */
package app.ui5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun HairlineDivider(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
    thickness: Float = 1f,
    leadingIndentDp: Float = 0f
) {
    val indentModifier = if (leadingIndentDp != 0f) {
        Modifier.padding(start = leadingIndentDp.dp)
    } else {
        Modifier
    }
    // A hairline thickness is drawn as one physical pixel
    val hairlineDp = if (thickness.dp == Dp.Hairline) {
        val density = LocalDensity.current.density
        (1.0f / density)
    } else {
        thickness
    }

    // The indent padding comes before background, so the colored line starts after the indent
    // rather than under it.
    Box(
        modifier = modifier
            .then(indentModifier)
            .fillMaxWidth()
            .height(hairlineDp.dp)
            .background(color = color)
    )
}
