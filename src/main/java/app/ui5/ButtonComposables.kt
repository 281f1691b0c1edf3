package app.ui5

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.PrimaryButton
import composebridge.callComposable
import composebridge.isDefault

/**
 * The app's filled button ([PrimaryButton]) as decompiled screens call it: primaryButton(modifier,
 * text, enabled, color, loading, onClick, composer, changed, defaultMask), the parameters whose bit
 * is set in defaultMask taking their defaults; the colour given as a Color or its packed Long.
 */
object ButtonComposables {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun primaryButton(
        modifier: Modifier?, text: String, enabled: Boolean, color: Any, loading: Boolean, onClick: Function0<*>,
        composer: Composer, changed: Int, defaultMask: Int,
    ) = callComposable(composer) {
        PrimaryButton(
            modifier ?: Modifier,
            text,
            if (isDefault(defaultMask, 3)) MaterialTheme.colors.primary else colorOf(color),
            isDefault(defaultMask, 2) || enabled,
            onClick as () -> Unit,
        )
    }

    /** A colour passed as a Color or as its packed Long. */
    fun colorOf(color: Any): Color = if (color is Color) color else Color((color as Long).toULong())
}

/** The app's form parts as decompiled screens call them: a section of fields, and its header. */
object FormComponents {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun section(content: Any, composer: Composer, changed: Int) =
        callComposable(composer) { (content as @androidx.compose.runtime.Composable () -> Unit)() }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun sectionHeader(text: String, composer: Composer, changed: Int) = callComposable(composer) { app.forms.FormFields.showCaption(text) }
}
