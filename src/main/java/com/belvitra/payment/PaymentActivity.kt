package com.belvitra.payment

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.activity.ProfileState
import app.flow2.DialogController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import payment.flow.PaymentScreenContent

@AndroidEntryPoint(ComponentActivity::class)
class PaymentActivity : Hilt_PaymentActivity() {
    private val viewModel: PaymentViewModel by viewModels()

    @Inject lateinit var progressDialogUtil: DialogController
    @Inject lateinit var navigator: ProfileState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme {
                // One onEvent handler serves both item purchases and dialog results; the dialog
                // controller is also driven by the collector below.
                PaymentScreenContent(
                    paymentState = viewModel.processor.state,
                    onItemPurchase = viewModel::onEvent,
                    exitUp = navigator::moveBack,
                    onPurchaseDialogResult = viewModel::onEvent,
                    progressDialogUtil = progressDialogUtil
                )
            }
        }

        lifecycleScope.launch {
            // Collects only while STARTED, cancelling in onStop and resuming in onStart, so the
            // dialog is never updated on a stopped activity.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.processor.state.collect { state ->
                    progressDialogUtil.update(this@PaymentActivity, state)
                }
            }
        }
    }
}
