package app.launch

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.model.LocalConfig
import app.ui5.s7_2
import composebridge.callComposable

/**
 * The home screen's composable singletons (R8 name app.launch.c_2): [c] labels the shared
 * device's text button ("Manage", [TextButtonContent.MANAGE_PRIMARY]); [g] titles the quick panic
 * dialog with the theme's word for a panic.
 */
object c_2 {
    @JvmField
    val c: TextButtonContent = TextButtonContent.MANAGE_PRIMARY

    @JvmField
    val g: (Composer, Int) -> Unit = { composer, _ ->
        callComposable(composer) { Text(s7_2.b(LocalConfig.themeTerms.current.termPanic.singular)) }
    }
}
