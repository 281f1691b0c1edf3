package payment.flow

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.dialogs.content.DispatchingAction
import app.data.models.Theme
import app.ui.theme.ProvideThemeContent
import app.ui5.StringResources
import app.ui5.TopBar
import app.ui5.collectStateFlowAsState
import com.belvitra.R
import com.belvitra.payment.PaymentActivity

/**
 * Flag 0 draws the top bar, 1 the scaffold holding it, and any other value wraps the scaffold in
 * the current theme.
 */
class PaymentScreenContent(private val activity: PaymentActivity, private val flag: Int) {
    @Composable
    operator fun invoke() {
        when(flag) {
            0 -> {
                val title = StringResources.stringResource(R.string.payment_title)
                // Keyed on the activity, so recomposition reuses one back action instead of
                // building a new one.
                val action = remember(activity) { DispatchingAction(activity, 21) }
                TopBar(title, onBack = action)
            }
            1 -> {
                Scaffold(
                    topBar = { PaymentScreenContent(activity, 0).invoke() },
                    content = { PaymentScreenBoxContent(activity, 1).invoke(it) }
                )
            }
            else -> {
                val state: State<Theme?> = activity.themeRepository.themeFlow.collectStateFlowAsState()
                // The theme must be non-null at this point, because the cast throws on null.
                ProvideThemeContent(state.value as Theme, false) {
                    PaymentScreenContent(activity,1).invoke()
                }
            }
        }
    }
}
