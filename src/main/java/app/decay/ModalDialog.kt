package app.decay

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable

/** Content that is loaded again by pulling it down ([onDismiss]); the indicator shows while [isLoading]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalDialog(isLoading: Boolean, onDismiss: () -> Unit, content: @Composable BoxScope.() -> Unit) =
    PullToRefreshBox(isRefreshing = isLoading, onRefresh = onDismiss, content = content)
