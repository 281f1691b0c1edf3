package C7

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.SecondaryButton
import buttons.PrimaryButton
import composebridge.callComposable
import composebridge.isDefault

/**
 * R8 holder of the app's two buttons in their compiled form (modifier, text, enabled, color,
 * flag, onClick, composer, changed, defaults): a = the primary (filled) button, which
 * [PrimaryButton.show] draws, b = the secondary (outlined) one ([SecondaryButton]). The colour
 * comes as a Color or, from callers that leave it at its default, as a packed Long.
 */
object b_2 {
    @JvmStatic
    fun a(modifier: Modifier, text: String, enabled: Boolean, color: Long, flag: Boolean, onClick: Function0<*>, composer: Composer, changed: Int, defaults: Int) =
        PrimaryButton.show(modifier, text, enabled || isDefault(defaults, 2), color, flag, { onClick() }, composer, changed, defaults)

    @JvmStatic
    fun a(modifier: Modifier, text: String, enabled: Boolean, color: Color, flag: Boolean, onClick: Function0<*>, composer: Composer, changed: Int, defaults: Int) =
        a(modifier, text, enabled, color.value.toLong(), flag, onClick, composer, changed, defaults)

    @JvmStatic
    fun b(modifier: Modifier, text: String, enabled: Boolean, color: Long, @Suppress("UNUSED_PARAMETER") flag: Boolean, onClick: Function0<*>, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int, defaults: Int) {
        callComposable(composer) {
            val buttonColor = if (isDefault(defaults, 3)) MaterialTheme.colorScheme.primary else Color(color.toULong())
            SecondaryButton(modifier, text, buttonColor, enabled || isDefault(defaults, 2)) { onClick() }
        }
    }
}
