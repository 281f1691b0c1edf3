/*
 * Binds to Flic2Service while the section is in composition and unbinds when it leaves. The bound
 * FlicBinder exposes a button state flow, and the status UI is redrawn from it. Until a FlicBinder
 * is connected, nothing is shown.
 */
package app.codec2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import app.selrera.ButtonState
import app.selrera.FlicBinder
import app.ui5.BlinkingContainer
import app.ui5.requestPermissions
import com.belvitra.button.calnolin.Flic2Service

@Composable
fun FlicServiceSection(requiresPressToReconnect: Boolean = false) {
    val binder = remember { mutableStateOf<FlicBinder?>(null) }
    val context = LocalContext.current
    // The effect lambda is remembered per context, so the DisposableEffect keyed on it binds once
    // and its onDispose unbinds that same connection.
    val bindEffect: DisposableEffectScope.() -> DisposableEffectResult = remember(context, Flic2Service::class.java) {
        {
            val connection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    // Any binder that is not a FlicBinder becomes null, which leaves the section
                    // empty.
                    binder.value = service as? FlicBinder
                }

                override fun onServiceDisconnected(name: ComponentName?) {
                    binder.value = null
                }
            }
            context.bindService(Intent(context, Flic2Service::class.java), connection, Context.BIND_AUTO_CREATE)
            onDispose { context.unbindService(connection) }
        }
    }
    DisposableEffect(context, bindEffect)
    binder.value?.let {
        // statusLazy.value is collected as Compose state, so each new ButtonState recomposes the
        // content.
        FlicStatusContent(it.statusLazy.value.collectAsState().value, requiresPressToReconnect)
    }
}

@Composable
fun FlicStatusContent(status: ButtonState, requiresPressToReconnect: Boolean) {
    // With no button in the state, neither the alert nor the buttons are shown.
    if (status.button == null) return
    val doNotReconnectAutomatically = rememberSaveable { mutableStateOf(requiresPressToReconnect) }
    val isConnecting = status.isConnecting
    // Keyed on isConnecting, so every change of the connecting flag resets the alert to the saved
    // press-to-reconnect choice and reopens the settings while that choice is on.
    val multiConnectionAlert = rememberSaveable(isConnecting) { mutableStateOf(doNotReconnectAutomatically.value) }
    if (multiConnectionAlert.value) {
        requestPermissions({ multiConnectionAlert.value = false }) {
            ReconnectSettingsContent(status, doNotReconnectAutomatically, multiConnectionAlert)
        }
    }
    // Blinks only when the button is ready but neither connecting nor connected; for example,
    // ready with connected false and connecting false blinks, and connecting true does not.
    val shouldBlink = isConnecting == false && status.isConnected == false && status.isReady == true
    BlinkingContainer(null, shouldBlink) {
        ButtonsContent(status, multiConnectionAlert)
    }
}
