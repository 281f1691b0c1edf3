package app.selrera

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.belvitra.button.calnolin.Flic2ViewModel

/**
 * The Flic button's test, as the Flic page's info dialog shows it: the branch of the R8 lambda
 * group FlicScreenContent (outside the build) that it calls, kind 1, written out. Kind 1 puts
 * kind 0 behind BluetoothEnabledCheck (another version's Bluetooth gate, outside the build); kind
 * 0's body (ScreenContentLambda kind 0x11) shows the button's picture, greyed while it is pressed,
 * its name and state, its battery, and what its last press was; its bottom bar closes it.
 */
@Composable
fun FlicScreenContent(onDismiss: () -> Unit, model: Flic2ViewModel) {
    val pressed = model.lazyDefaultState.value.collectAsState().value
    val mode = model.lazyDefaultFlow.value.collectAsState().value
    val status = model.state.collectAsState().value
    val space = dimensionResource(2131166019)
    Column(Modifier.padding(dimensionResource(2131165356)), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            painterResource(2131230919), stringResource(2131820898),
            colorFilter = if (pressed) ColorFilter.tint(Color.Gray.copy(alpha = 0.5f), BlendMode.SrcAtop) else null,
        )
        val state = stringResource(
            if (status.isPressed) 2131820761 else if (status.isReady) 2131820762 else if (status.isConnected) 2131821335 else 2131820834,
        )
        // 0..4 is low, 5..24 is getting low; an unknown level counts as good.
        val battery = when (status.button?.batteryLevel()?.percentage()) {
            in 0 until 5 -> stringResource(2131820651)
            in 5 until 25 -> stringResource(2131820650)
            else -> stringResource(2131820649)
        }
        Text("${status.button?.name ?: stringResource(2131820898)} is $state\n$battery", textAlign = TextAlign.Center)
        Spacer(Modifier.height(space))
        val detail = if (!status.isPressed) {
            stringResource(if (status.isReady) 2131820900 else 2131820899)
        } else when (mode) {
            ButtonEvent.IDLE -> stringResource(2131820903)
            ButtonEvent.SINGLE -> stringResource(2131820906)
            ButtonEvent.DOUBLE -> stringResource(2131820901)
            ButtonEvent.HOLD -> stringResource(2131820904)
        }
        Text(detail, style = MaterialTheme.typography.titleSmall)
        if (status.isPressed && mode != ButtonEvent.IDLE) {
            Spacer(Modifier.height(space))
            Text(stringResource(if (mode == ButtonEvent.SINGLE) 2131820907 else if (mode == ButtonEvent.DOUBLE) 2131820902 else 2131820905))
        }
        Text(stringResource(2131821519))
        TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) }
    }
}
