package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.data.models.Term
import app.model.LocalConfig

/** The theme's words for the settings screens: [Strings.caption] heads a screen's times (the theme's word for timers). */
class AppTheme(val strings: Strings) {
    class Strings(val caption: Term)

    /** The colours of a button that stops what runs ([secondary]) and of one that deletes ([destructive]). */
    class Colors(val secondary: Color, val destructive: Color)

    /** How the app raises a panic button's alert: [alertDelay] seconds after the hold. */
    class Config(val alertDelay: Seconds)

    class Seconds(val value: Int)

    companion object {
        val colors: Colors
            @Composable get() = Colors(MaterialTheme.colorScheme.secondary, MaterialTheme.colorScheme.error)

        /** A Flic button's hold raises the alert at once (FlicEventListener), with no delay. */
        val config = Config(Seconds(0))
    }
}

object LocalAppTheme {
    val current: AppTheme
        @Composable get() = AppTheme(AppTheme.Strings(LocalConfig.themeTerms.current.termTimer))
}
