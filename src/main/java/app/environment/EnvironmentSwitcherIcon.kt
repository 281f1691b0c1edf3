/*
 * Draws the switcher's image at full width with a string resource as its accessibility
 * description. ColorFilter.tint with its default blend mode paints it in the theme's primary
 * colour and keeps its alpha. EnvironmentScreen supplies it as the switcher's content.
 */
package app.environment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

object EnvironmentSwitcherIcon {
    @Composable
    fun Content() {
        Image(
            painter = painterResource(2131231024),
            contentDescription = stringResource(2131820626),
            modifier = Modifier.fillMaxWidth(),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
        )
    }
}
