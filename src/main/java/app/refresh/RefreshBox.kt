/*
 * Wraps Material 3's PullToRefreshBox and fills each null argument with a default: a full-size
 * modifier, a remembered refresh state, top-start content alignment, and the stock indicator at
 * the top center. isRefreshing, onRefresh and content pass through unchanged, so the caller still
 * owns the refresh work and must set isRefreshing back to false when it ends.
 */
package app.refresh

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Content that is refreshed by pulling it down: [onRefresh] runs, and the indicator shows while
 * [isRefreshing]. A null [modifier], [state], [contentAlignment] or [indicator] takes the
 * pull-to-refresh box's own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RefreshBox(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier?,
    state: PullToRefreshState?,
    contentAlignment: Alignment?,
    indicator: (@Composable BoxScope.() -> Unit)?,
    content: @Composable BoxScope.() -> Unit,
) {
    // One state is picked first so the box and the default indicator read the same object; with
    // two, the indicator would not follow the pull.
    val refreshState = state ?: rememberPullToRefreshState()
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        modifier = modifier ?: Modifier.fillMaxSize(),
        state = refreshState,
        contentAlignment = contentAlignment ?: Alignment.TopStart,
        indicator = indicator ?: {
            // align comes from the indicator lambda's BoxScope receiver, so the spinner sits at
            // the top center whatever contentAlignment the content uses.
            PullToRefreshDefaults.Indicator(state = refreshState, isRefreshing = isRefreshing, modifier = Modifier.align(Alignment.TopCenter))
        },
        content = content,
    )
}
