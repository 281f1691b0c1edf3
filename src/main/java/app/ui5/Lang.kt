package app.ui5

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

/** The app's strings by their resource name, as the dialogs read them (`Lang["extend"]`). */
object Lang {
    @Composable
    operator fun get(name: String): String {
        val context = LocalContext.current
        return stringResource(context.resources.getIdentifier(name, "string", context.packageName))
    }
}
