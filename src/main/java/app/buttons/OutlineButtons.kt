package app.buttons

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.SecondaryButton
import app.ui5.ButtonComposables
import composebridge.callComposable
import composebridge.isDefault

/**
 * The app's outlined button ([SecondaryButton]) as decompiled screens call it, with the parameters
 * of ButtonComposables.primaryButton.
 */
object OutlineButtons {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun outlinedButton(
        modifier: Modifier?, text: String, enabled: Boolean, color: Any, loading: Boolean, onClick: Function0<*>,
        composer: Composer, changed: Int, defaultMask: Int,
    ) = callComposable(composer) {
        SecondaryButton(
            modifier ?: Modifier,
            text,
            if (isDefault(defaultMask, 3)) MaterialTheme.colors.primary else ButtonComposables.colorOf(color),
            isDefault(defaultMask, 2) || enabled,
            onClick as () -> Unit,
        )
    }
}
