/*
 * Draws a trial status row inside a column: an accent strip, a message chosen by viewIndex, and an
 * optional button that opens the billing URL. BillingStatus fields decide the text and whether the
 * button appears.
 */
package app.launch

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import app.data.models.BillingStatus
import app.theme.LocalExtendedColors

class TrialCardContent(private val viewIndex: Int, private val trial: BillingStatus) : @Composable (ColumnScope) -> Unit {
    /**
     * Renders the trial status card: an accent strip, the trial message and, when allowed, a billing link.
     */
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Min intrinsic height makes the row as tall as its tallest child, so the strip's
        // fillMaxHeight matches the text height.
        Row(
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Active trials use the theme's primary colour, expired ones the app's highlight colour
            val accent = when (viewIndex) {
                0 -> MaterialTheme.colorScheme.primary
                else -> LocalExtendedColors.current.highlight
            }
            // The same dimension resource sets the strip's width and the gaps around the text and
            // button.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(dimensionResource(2131166019))
                    .background(accent, RectangleShape)
            )
            Spacer(Modifier.width(dimensionResource(2131166019)))
            // Index 0 shows the day count, so 5 gives "5 trial days remaining"; any other index,
            // negative included, shows the expired text.
            when (viewIndex) {
                0 -> Text("${trial.trialDaysRemaining} trial days remaining", style = MaterialTheme.typography.bodyMedium)
                else -> Text("Free trial expired", style = MaterialTheme.typography.bodyMedium)
            }

            // Copying the URL into a local lets the null check below smart-cast it.
            val logUrl = trial.billingUrl
            if (logUrl != null && trial.canManageBilling) {
                // Weight takes the leftover row width, pushing the button to the end.
                Spacer(Modifier.weight(1f))
                val context = LocalContext.current
                // Keyed on context and URL, so the click lambda is rebuilt only when one of them
                // changes.
                val onClick = remember(context, logUrl) {
                    { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(logUrl.toString()))) }
                }
                TextButton(onClick = onClick, colors = ButtonDefaults.textButtonColors(contentColor = accent)) {
                    Text("Manage billing")
                }
                // Adds a gap after the button.
                Spacer(Modifier.width(dimensionResource(2131166019)))
            }
        }
    }
}
