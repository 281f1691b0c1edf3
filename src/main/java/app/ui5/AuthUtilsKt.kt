/*
 * ThemedSurface reads the shape and surface color from theme composition locals and hands them to
 * BorderedSurface. refreshToken forwards the credentials to AuthService.requestToken with the
 * literal "refresh_token".
 */
package app.ui5

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.auth.AuthService
import app.material.LocalThemeColors
import app.material.LocalThemeShapes
import app.material.contentColorOf

@Composable
fun ThemedSurface(
    modifier: Modifier = Modifier,
    elevation: Float = 1f,
    content: @Composable () -> Unit
) {
    val shape = LocalThemeShapes.current.shape
    val color = LocalThemeColors.current.surfaceColor
    // The content color is derived from the surface color, so text stays matched to the theme.
    BorderedSurface(
        modifier,
        shape,
        color,
        contentColorOf(color),
        null,
        elevation,
        content
    )
}

suspend fun refreshToken(service: AuthService, clientId: String, clientSecret: String, token: String): Any? {
    return service.requestToken(clientId, clientSecret, token, "refresh_token", "")
}
