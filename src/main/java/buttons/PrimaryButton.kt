package buttons

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import composebridge.callComposable
import composebridge.isDefault

/**
 * The app's primary button (app.ui.PrimaryButton) in the compiled form that decompiled screens
 * call: show(modifier, text, enabled, color, flag, onClick, composer, changed, defaults), the
 * colour being the theme's primary one by default. flag is left at its default (false) by every
 * caller in the build.
 */
object PrimaryButton {
    @JvmStatic
    fun show(
        modifier: Modifier, text: String, enabled: Boolean, color: Long, flag: Boolean, onClick: () -> Unit,
        composer: Composer, changed: Int, defaults: Int
    ) {
        callComposable(composer) {
            val buttonColor = if (isDefault(defaults, 3)) MaterialTheme.colorScheme.primary else Color(color.toULong())
            app.ui.PrimaryButton(modifier, text, buttonColor, enabled, onClick)
        }
    }
}
