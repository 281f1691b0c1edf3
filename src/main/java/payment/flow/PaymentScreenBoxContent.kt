/*
 * Composable that draws the payment screen, either directly or inside a ScreenBox built from the
 * scaffold's padding.
 */
package payment.flow

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.codec2.PaymentScreen
import app.ui5.ScreenBox
import com.belvitra.payment.PaymentActivity

class PaymentScreenBoxContent(private val activity: PaymentActivity, private val flag: Int) {
    // Flag 0 receives the ScreenBox scope, any other flag the scaffold's padding values.
    @Composable
    operator fun invoke(receiver: Any) {
        when(flag) {
            0 -> {
                // Draws the screen from the activity's view model and ignores the receiver.
                PaymentScreen(activity.viewModel)
            }
            else -> {
                // Throws ClassCastException if a nonzero flag gets a receiver that is not
                // PaddingValues; the inner call uses flag 0.
                ScreenBox(receiver as PaddingValues, content = { PaymentScreenBoxContent(activity,0).invoke(this) })
            }
        }
    }
}
