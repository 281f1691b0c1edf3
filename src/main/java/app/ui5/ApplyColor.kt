package app.ui5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Fills the box with [color], under what the box shows after it. */
@Composable
fun BoxScope.ApplyColor(color: Color) = Box(Modifier.matchParentSize().background(color))
