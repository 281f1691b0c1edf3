package app.ui5

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

/** The app's resources, as the composition that reads them sees them. */
@Composable
@ReadOnlyComposable
fun resources(): Resources {
    LocalConfiguration.current
    return LocalContext.current.resources
}

/** A word that follows others in a sentence: "Interval" gives "interval". */
fun formatText(text: String): String = text.replaceFirstChar { it.lowercaseChar() }
