package app.ui5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A screen's body inside its scaffold: the whole space left by [padding], on [color] when one is given. */
@Composable
fun ScreenBox(
    padding: PaddingValues,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(modifier.fillMaxSize().background(color).padding(padding), content = content)
}
