/*
 * Builds the payment screen in three nested layers chosen by flag. Any flag but 0 or 1 applies the
 * navigator's theme, flag 1 lays out a Scaffold, and flag 0 draws the top bar. Each layer creates
 * the next with a lower flag, so callers start from the outer one.
 */
package payment.flow

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.data.models.Theme
import app.theme.ThemeProvider.Companion.ProvideThemeContent
import app.ui.TopBar
import app.ui5.StringResources
import app.ui5.collectStateFlowAsState
import com.belvitra.R
import com.belvitra.payment.PaymentActivity

class PaymentScreenContent(private val activity: PaymentActivity, private val flag: Int) {
    @Composable
    operator fun invoke() {
        when(flag) {
            0 -> {
                val title = StringResources.getString(R.string.payment_title)
                // Remembered per activity, so the close callback keeps one identity across
                // recompositions and sends PaymentClose to the view model.
                val action = remember(activity) { { activity.viewModel.onEvent(PaymentClose) } }
                TopBar.render(title, null, action)
            }
            1 -> {
                Scaffold(
                    topBar = { PaymentScreenContent(activity, 0).invoke() },
                    content = { PaymentScreenBoxContent(activity, 1).invoke(it) }
                )
            }
            else -> {
                val state = activity.navigator.flow.collectStateFlowAsState()
                // The cast throws if the navigator flow holds anything but a Theme.
                ProvideThemeContent(state.value as Theme, false) {
                    PaymentScreenContent(activity,1).invoke()
                }
            }
        }
    }
}
