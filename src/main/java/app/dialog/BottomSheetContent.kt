/*
 * Lays out a bottom action row for a time selection: a dismiss button, an optional title, and a
 * confirm button. The hour and minute live in MutableIntState holders owned by the caller. This
 * composable only reads them, to enable confirm and to pass them to actionConfirm on click.
 */
package app.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

@Composable
fun BottomSheetContent(
    onDismiss: () -> Unit,
    title: @Composable (() -> Unit)?,
    actionConfirm: (Int, Int) -> Unit,
    initialHour: Int,
    initialMinute: Int,
    currentHour: MutableIntState,
    currentMinute: MutableIntState
) {
    Row(
        modifier = Modifier.fillMaxWidth(1f).padding(dimensionResource(R.dimen.dialog_bottom_spacer)),
        horizontalArrangement = Arrangement.End
    ) {
        TextButton(
            onClick = onDismiss,
            content = DialogButtonLabels.dismissLabel
        )
        if (title != null) {
            // The weighted spacer takes the free width, which pushes the title and confirm button
            // to the end. Without a title, Arrangement.End alone right-aligns both buttons.
            Spacer(Modifier.weight(1f))
            title()
        }
        Spacer(Modifier.width(dimensionResource(R.dimen.dialog_bottom_spacer)))
        // Keyed only on actionConfirm; the lambda reads the state holders at click time, so it
        // sends the latest values without being rebuilt. For example, initial 9:30 with current
        // 9:45 enables the button and sends (9, 45).
        val onConfirm = remember(actionConfirm) {
            { actionConfirm(currentHour.intValue, currentMinute.intValue) }
        }
        // Confirm is only enabled once the selection differs from the initial one
        TextButton(
            onClick = onConfirm,
            enabled = (initialHour != currentHour.intValue) ||
                    (initialMinute != currentMinute.intValue),
            content = DialogButtonLabels.confirmLabel
        )
    }
}
