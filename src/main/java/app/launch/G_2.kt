package app.launch

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import app.data.models.BillingStatus
import composebridge.callComposable

/**
 * The trial card's content on the home screen's trial banner (R8 name app.launch.G_2):
 * [TrialCardContent] for [trial], shown as active ([index] 0) or expired (1), in the compiled form
 * of a composable lambda on the card's column.
 */
fun G_2(trial: BillingStatus, index: Int): (ColumnScope, Composer, Int) -> Unit =
    { scope, composer, _ -> callComposable(composer) { TrialCardContent(index, trial)(scope) } }
