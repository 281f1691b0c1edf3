/*
 * Returns a composable lambda that, based on an integer kind, shows one of four home dialog
 * pieces. Kinds 0, 2 and any other value show a button bound to an action handler. Kind 1 shows an
 * unsupported-version message built from package info.
 */
package app.calnolin.ui

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.android.getPackageInfoSafe
import app.captions.appButtonContent
import app.content.textButtonContent
import app.settings.ui.ActionHandler
import app.text.localized
import app.ui.AppButton
import app.ui.longVersionCode

/**
 * Dialog parts that need [context]; [kind] picks which one is shown.
 */
fun homeDialogContent(context: Context, kind: Int): @Composable () -> Unit = {
    when (kind) {
        // The click handler is remembered per context, so recomposition reuses it until the
        // context changes.
        0 -> {
            AppButton(
                onClick = remember(context) { ActionHandler(context, 18) },
                content = homeButtonContent,
            )
        }

        1 -> {
            // When the lookup gives null, the version name and code both show "(Unknown)".
            val info = getPackageInfoSafe(0, context, context.packageName).getOrNull()
            val versionName = info?.versionName ?: "(Unknown)"
            val versionCode = info?.let { longVersionCode(it).toInt().toString() } ?: "(Unknown)"
            Text(
                localized(
                    "This version of Trailmark, $versionName ($versionCode), is no longer supported. Please install to the latest app update.",
                ),
            )
        }

        2 -> {
            TextButton(
                onClick = remember(context) { ActionHandler(context, 21) },
                content = textButtonContent,
            )
        }

        else -> {
            // Any kind other than 0, 1 or 2, including negative values, shows this button.
            AppButton(
                onClick = remember(context) { ActionHandler(context, 22) },
                content = appButtonContent,
            )
        }
    }
}
