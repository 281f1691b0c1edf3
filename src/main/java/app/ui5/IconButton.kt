package app.ui5

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/**
 * The app logo as an icon (StatusContent, for logo placements other than the default): [painter]
 * drawn in [modifier], without a description of its own.
 */
@Composable
fun IconButton(modifier: Modifier = Modifier, painter: Painter) {
    Image(painter = painter, contentDescription = null, modifier = modifier)
}
