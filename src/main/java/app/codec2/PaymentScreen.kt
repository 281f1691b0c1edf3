/*
 * Shows the payment screen. PaymentScreen collects the view model's processor state and passes it,
 * with the view model's onEvent, to paymentContent, which draws it. Each new state recomposes the
 * credits line and the product list. The content only reads state and sends a BeginPurchaseEvent
 * for a tapped product; what follows is left to onEvent.
 */
package app.codec2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.belvitra.R
import com.belvitra.payment.PaymentViewModel
import payment.flow.BeginPurchaseEvent
import payment.flow.PaymentEvent
import payment.flow.PaymentState

/** The payment screen's body, as the view model's store holds it; a purchase goes to the view model. */
@Composable
fun PaymentScreen(viewModel: PaymentViewModel) {
    // No initial value is given, so the state flow's current value is read first, and each later
    // value triggers recomposition.
    val state by viewModel.processor.state.collectAsState()
    // Passing onEvent as a function reference keeps paymentContent independent of the view model,
    // so it can be drawn from any PaymentState.
    PaymentComposables.paymentContent(state, viewModel::onEvent)
}

object PaymentComposables {
    /** The user's SMS credits, then each product on sale with its price and a buy button; none while they load. */
    @JvmStatic
    @Composable
    fun paymentContent(state: PaymentState, onEvent: (PaymentEvent) -> Unit) {
        Column(Modifier.padding(dimensionResource(R.dimen.card_padding))) {
            Text(stringResource(R.string.payment_sms_credits, state.smsCredit))
            LazyColumn(Modifier.fillMaxWidth()) {
                // A null product list shows no rows, like an empty one, while the credits line
                // still shows.
                items(state.skuDetails.orEmpty()) { product ->
                    Row(
                        Modifier.fillMaxWidth().padding(vertical = dimensionResource(R.dimen.spacing_medium)),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) gives the title and price all the width the buy button
                        // leaves.
                        Column(Modifier.weight(1f)) {
                            Text(product.title)
                            Text(product.price)
                        }
                        // Each button captures its own product, so the event names the one tapped.
                        Button(onClick = { onEvent(BeginPurchaseEvent(product)) }) {
                            Text(stringResource(R.string.payment_buy))
                        }
                    }
                }
            }
        }
    }
}
