package app.chooselocation

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import com.belvitra.R

/** Whether the app holds [permission]. */
internal fun hasPermission(context: Context, permission: String): Boolean =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

/** The address of the selection over the map; tapping it ([modifier]) searches for a place. */
@Composable
internal fun AddressBar(modifier: Modifier, address: String?) {
    Text(
        address ?: stringResource(R.string.choose_location_search),
        modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface).padding(dimensionResource(R.dimen.screen_padding)),
    )
}

/** A dialog with [text] as its body and no buttons of its own; outside it, it closes through [onDismiss]. */
@Composable
internal fun ConfirmDialog(onDismiss: () -> Unit, text: @Composable () -> Unit, title: @Composable () -> Unit) =
    AlertDialog(onDismissRequest = onDismiss, confirmButton = {}, title = title, text = text)

/** The screen's header: back ([onBack]) and [content]. */
@Composable
internal fun ScreenHeader(onBack: () -> Unit, content: @Composable () -> Unit) {
    Row(Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = onBack) { Text(stringResource(R.string.labeled_button_back)) }
        content()
    }
}
