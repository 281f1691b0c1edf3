/*
 * Composes the entry screen in two layers: an outer instance reads the current theme from the
 * activity's theme repository and supplies it around a nested instance of kind 0, which draws a
 * padded background box holding the activity's content.
 */
package app.entry

import androidx.compose.runtime.Composable
import app.actions.ComposableContent
import app.graphics.ColorValue
import app.model.LocalConfig
import app.palette.ContentColor
import app.theme.ThemeProvider
import app.ui.BoxWithPadding
import app.ui.collectStateFlowAsState
import com.belvitra.features.login.PersonalAppEntryActivity

// kind 0 draws the entry background, any other kind wraps it in the current theme
class EntryComposable(
    private val activity: PersonalAppEntryActivity,
    private val kind: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> {
                val backgroundColor = ColorValue.Default
                val config = LocalConfig.local.current
                // The pattern uses the current content colour only when the config enables it;
                // otherwise null is passed and no pattern colour is given.
                val patternColor: ColorValue? = when (config.showBackgroundPattern) {
                    true -> ContentColor.local.current.color
                    false -> null
                }

                BoxWithPadding(
                    backgroundColor = backgroundColor,
                    patternColor = patternColor,
                    content = ComposableContent(activity, 12)
                )
            }
            else -> {
                // Reading the collected state's value recomposes this branch whenever the
                // repository flow emits a new theme.
                val theme = collectStateFlowAsState(activity.themeRepository.flow).value
                ThemeProvider.ProvideThemeContent(theme, false, EntryComposable(activity, 0))
            }
        }
    }
}
