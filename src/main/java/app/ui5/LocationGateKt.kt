/*
 * LocationEnabledCheck shows content only while location is enabled. Otherwise it shows a dialog
 * that offers the location settings. createServices builds a ServiceRegistry from a
 * ServiceBuilder. Cache, storage and factory are passed as lazy values, and every component list
 * is empty.
 */
package app.ui5

import android.content.Context
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import app.device.isLocationEnabled
import app.device.sendLocationStatus
import app.services.ComponentLists
import app.services.ServiceRegistry
import app.setup.ServiceBuilder
import kotlinx.coroutines.flow.callbackFlow

@Composable
fun LocationEnabledCheck(onCancel: () -> Unit, content: @Composable () -> Unit) {
    val context = LocalContext.current
    val locationEnabled by callbackFlow<Boolean> { sendLocationStatus(context) }
        .collectAsState(isLocationEnabled(context))
    if (locationEnabled) {
        content()
    } else {
        AlertDialog(
            onDismissRequest = onCancel,
            confirmButton = { OpenLocationSettingsButton(context) },
            dismissButton = { DismissButton(onCancel) },
            title = { LocationDisabledTitle() },
            text = { LocationDisabledText() }
        )
    }
}

fun Context.createServices(): ServiceRegistry {
    val builder = ServiceBuilder(this)
    // Each lazy block runs at most once, on first access, not during createServices.
    val cache = lazy { builder.createCache() }
    val storage = lazy { builder.createStorage() }
    val factory = lazy { defaultFactory() }
    val empty = emptyList<Nothing>()
    // The same empty list fills all five slots.
    val components = ComponentLists(empty, empty, empty, empty, empty)
    return ServiceRegistry(builder.context, builder.defaults, cache, storage, factory, components, builder.options)
}
