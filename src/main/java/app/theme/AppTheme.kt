package app.theme

import androidx.compose.runtime.Composable
import app.data.models.Term
import app.model.LocalConfig

/** The theme's words for the settings screens: [Strings.caption] heads a screen's times (the theme's word for timers). */
class AppTheme(val strings: Strings) {
    class Strings(val caption: Term)
}

object LocalAppTheme {
    val current: AppTheme
        @Composable get() = AppTheme(AppTheme.Strings(LocalConfig.themeTerms.current.termTimer))
}
