package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.model.LocalConfig

/** The colours of a state that is as it should be ([positive]) or not ([negative]): the theme's safe and panic colours. */
class AppColors(val positive: Color, val negative: Color)

object LocalAppColors {
    val current: AppColors
        @Composable get() = LocalConfig.durationSet.current.run { AppColors(homeSafe, panic) }
}

/** The app's configuration: its [brand], named as the theme in force titles the app. */
class AppConfig(val brand: Brand) {
    class Brand(val name: String)
}

object LocalAppConfig {
    val current: AppConfig
        @Composable get() = AppConfig(AppConfig.Brand(LocalConfig.themeData.current.title))
}
