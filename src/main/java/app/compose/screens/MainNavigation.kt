package app.compose.screens

import androidx.core.net.toUri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.data.models.UnreadCount

object MainNavigation {
    @Composable
    fun Content(
        tabs: List<HomeTab>,
        tab: HomeTab,
        unreadCount: UnreadCount?,
        produce: (HomeAction) -> Unit,
        content: @Composable (PaddingValues) -> Unit,
    ) {
        Scaffold(
            topBar = { TopBar(tab, unreadCount, produce) },
            bottomBar = { NavigationBarItems(tabs, tab, produce) },
            content = content,
        )
    }

    @Composable
    fun NewsButton(
        modifier: Modifier = Modifier,
        unreadCount: UnreadCount?,
        onShowNews: (OnShowNews) -> Unit,
    ) {
        // Nothing is shown until the unread count is known.
        unreadCount ?: return

        Box(
            modifier = modifier
                .minimumInteractiveComponentSize()
                .size(40.dp)
                .background(androidx.compose.ui.graphics.Color.White, CircleShape)
                .clickable(role = Role.Button, onClick = { onShowNews(OnShowNews(unreadCount.url.toUri())) }),
            contentAlignment = Alignment.Center,
        ) {
            CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.primary) {
                BadgedBox(badge = { with(NotificationBadge(unreadCount)) { BadgedBoxContent() } }) {
                    BeamerBadgeContent()
                }
            }
        }
    }
}
