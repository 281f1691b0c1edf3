package app.ui5

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

/** The app's strings by name: `Lang["clear"]` is the string resource named clear. */
object Lang {
    @Composable
    operator fun get(key: String): String {
        val context = LocalContext.current
        return stringResource(context.resources.getIdentifier(key, "string", context.packageName))
    }
}
