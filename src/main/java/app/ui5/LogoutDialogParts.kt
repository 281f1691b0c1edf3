/*
 * Small composables give the logout dialog's labels and texts, each read from a string resource.
 */
package app.ui5

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvitra.R

// The parts of LogoutConfirmation (LogoutDialogKt.kt): its title and text, and its two buttons.

@Composable
fun LogOutButton(onClick: () -> Unit) = TextButton(onClick) { Text(stringResource(R.string.settings_log_out)) }

/**
 * The cancel label comes from the platform's own android.R strings rather than the app's
 * resources.
 */
@Composable
fun DismissButton(onClick: () -> Unit) = TextButton(onClick) { Text(stringResource(android.R.string.cancel)) }

@Composable
fun LogOutDialogTitle() = Text(stringResource(R.string.log_out_dialog_title))

@Composable
fun LogOutDialogText() = Text(stringResource(R.string.log_out_dialog_text))
