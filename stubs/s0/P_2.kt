// Stand-in (not the project's code) for the R8 name of material's TopAppBar as decompiled code
// calls it: c(title, modifier, navigationIcon, actions, backgroundColor, contentColor, elevation,
// composer, changed). The colours and the elevation arrive as zeros, which take TopAppBar's
// defaults.
package s0

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import composebridge.callComposable

object P_2 {
    @JvmStatic
    fun c(
        title: Function2<Composer, Int, Any?>, modifier: Modifier?, navigationIcon: Function2<Composer, Int, Any?>?,
        actions: Function3<RowScope, Composer, Int, Any?>, backgroundColor: Long, contentColor: Long, elevation: Float,
        composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = callComposable(composer) {
        val background = if (backgroundColor == 0L) MaterialTheme.colors.primarySurface else Color(backgroundColor.toULong())
        TopAppBar(
            title = { title(currentComposer, 0) },
            modifier = modifier ?: Modifier,
            navigationIcon = navigationIcon?.let { icon -> { icon(currentComposer, 0) } },
            actions = { actions(this, currentComposer, 0) },
            backgroundColor = background,
            contentColor = if (contentColor == 0L) contentColorFor(background) else Color(contentColor.toULong()),
            elevation = if (elevation == 0f) AppBarDefaults.TopAppBarElevation else elevation.dp,
        )
    }
}
