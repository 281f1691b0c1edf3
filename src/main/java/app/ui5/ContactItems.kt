/*
 * Offers a clickable contact row and an independent helper that scales the alpha of a packed
 * colour by a fraction.
 */
package app.ui5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.actions.ComposableContent
import app.data.models.Contact
import androidx.compose.ui.Modifier

object ContactItems {
    @JvmStatic
    @Composable
    fun ContactRow(contact: Contact, onClick: () -> Unit) {

        // The wrapper is remembered per onClick, so a new lambda is only created when the callback
        // itself changes.
        val currentOnClick = remember(onClick) { { onClick() } }

        y0.T1_2.e(
            modifier = androidx.compose.foundation.d_2.c(
                Modifier,
                onClick = currentOnClick,
            ),
            content = { ComposableContent(contact, other = 23) }
        )
    }

    @JvmStatic
    fun scaleAlpha(fraction: Float, color: Long): Long {
        // NaN and fractions of 1 or more return the colour unchanged. Otherwise the value from
        // V0.t_2.d is multiplied by fraction and passed to V0.t_2.b along with the colour.
        return if (fraction.isNaN() || fraction >= 1.0f) color else V0.t_2.b(V0.t_2.d(color) * fraction, color)
    }
}
