/*
 * Layout helpers for content drawn over a full-size area. BoxWithPadding fills the available
 * space, paints an optional background under its insets, and hands off to BoxWithContent.
 * BoxWithContent anchors children to the bottom end and calls ApplyColor before the content when a
 * color is given. Two Modifier extensions clip drawing through a graphics layer.
 */
package app.ui5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer

/**
 * Box aligned to the bottom end that applies [contentColor], when given, before laying out [content].
 */
@Composable
fun BoxWithContent(
    modifier: Modifier,
    contentColor: Color? = null,
    content: @Composable BoxScope.() -> Unit
) {
    Box(modifier = modifier, contentAlignment = Alignment.BottomEnd) {
        // ApplyColor runs inside the same Box and before content, so it is never called when
        // contentColor is null.
        if (contentColor != null) {
            ApplyColor(contentColor)
        }
        content()
    }
}

@Composable
fun BoxWithPadding(
    insets: PaddingValues = PaddingValues(),
    backgroundColor: Color? = null,
    contentColor: Color? = null,
    content: @Composable BoxScope.() -> Unit
) {
    // A null background becomes Color.Unspecified. The background comes before padding, so it also
    // covers the inset area.
    BoxWithContent(
        Modifier.fillMaxSize()
            .background(backgroundColor ?: Color.Unspecified, RectangleShape)
            .padding(insets),
        contentColor,
        content = content
    )
}

fun Modifier.withShape(shape: Shape): Modifier {
    return graphicsLayer(shape = shape, clip = true)
}

/**
 * This clips to the layer bounds, because graphicsLayer defaults its shape to a rectangle.
 */
fun Modifier.withClip(): Modifier {
    return graphicsLayer(clip = true)
}
