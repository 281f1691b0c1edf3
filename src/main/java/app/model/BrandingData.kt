/*
 * Carries branding display settings as one immutable value; ConstantsFactory case 2 builds the
 * default, where the font and both logo URIs are null.
 */
package app.model

import app.data.models.LogoPlacement
import java.net.URI

data class BrandingData(
    val title: String,
    val uniqueTitle: String,
    val font: String?,
    val showBackgroundPattern: Boolean,
    val appLogoOnColourURI: URI?,
    val appLogoOnWhiteURI: URI?,
    val appLogoPlacement: LogoPlacement?
) {
    /**
     * The text is labelled GHSData rather than BrandingData, so logged output shows that label.
     */
    override fun toString(): String =
        "GHSData(title=" + title + ", uniqueTitle=" + uniqueTitle + ", font=" + font +
            ", showBackgroundPattern=" + showBackgroundPattern +
            ", appLogoOnColourURI=" + appLogoOnColourURI + ", appLogoOnWhiteURI=" + appLogoOnWhiteURI +
            ", appLogoPlacement=" + appLogoPlacement + ")"
}
