package app.model

import app.data.models.LogoPlacement
import java.net.URI

/** The theme's titles, logos, background pattern and font, as ThemeProvider resolves them. */
data class ThemeData(
    val title: String,
    val uniqueTitle: String,
    val iconDownloadURI: URI?,
    val showDefaultBackgroundPattern: Boolean,
    val backgroundImageDownloadURI: URI?,
    val logoPlacement: LogoPlacement,
    val font: String?,
)
