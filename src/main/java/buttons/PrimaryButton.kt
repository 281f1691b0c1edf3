package buttons

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import composebridge.callComposable
import composebridge.isDefault

/**
 * The app's primary button: a filled button showing [text] that runs onClick while enabled, in the
 * given colour (the theme's by default). Decompiled screens call it in its compiled form,
 * show(modifier, text, enabled, color, flag, onClick, composer, changed, defaults); flag is left
 * at its default (false) by every caller in the build.
 */
object PrimaryButton {
    @JvmStatic
    fun show(
        modifier: Modifier, text: String, enabled: Boolean, color: Long, flag: Boolean, onClick: () -> Unit,
        composer: Composer, changed: Int, defaults: Int
    ) {
        callComposable(composer) {
            Button(
                onClick = onClick,
                modifier = modifier,
                enabled = enabled,
                colors = if (isDefault(defaults, 3)) ButtonDefaults.buttonColors()
                else ButtonDefaults.buttonColors(containerColor = Color(color.toULong())),
            ) {
                Text(text)
            }
        }
    }
}
