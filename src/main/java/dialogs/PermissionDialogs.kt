package dialogs

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvitra.R
import permissions.isLocationPermissionGranted

/**
 * Asks for the location permission, which the app's other permissions depend on: Allow opens the
 * app's system settings, where it is granted. Already granted, it reports so through [onGranted].
 */
@Composable
fun LocationPermissionDialog(context: Context, onGranted: () -> Unit, onDismiss: () -> Unit) = AlertDialog(
    onDismissRequest = onDismiss,
    text = { Text(stringResource(R.string.location_permission_needed)) },
    confirmButton = {
        TextButton(onClick = {
            if (context.isLocationPermissionGranted()) onGranted()
            else context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
            onDismiss()
        }) { Text(stringResource(R.string.permission_allow)) }
    },
    dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
)

/** Asks the user to allow a permission: Allow runs [onAllow] (which opens its setting). */
@Composable
fun AllowPermissionDialog(onAllow: () -> Unit, onDismiss: () -> Unit) = AlertDialog(
    onDismissRequest = onDismiss,
    text = { Text(stringResource(R.string.permission_allow_message)) },
    confirmButton = { TextButton(onClick = { onAllow(); onDismiss() }) { Text(stringResource(R.string.permission_allow)) } },
    dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
)
