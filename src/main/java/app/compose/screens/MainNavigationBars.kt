package app.compose.screens

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.painterResource
import app.data.models.UnreadCount

/** The tab home's top bar: the tab's title, and the news button once the unread count is known. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(tab: HomeTab, unreadCount: UnreadCount?, produce: (HomeAction) -> Unit) {
    TopAppBar(
        title = { Text(tab.title(currentComposer)) },
        actions = { MainNavigation.NewsButton(unreadCount = unreadCount, onShowNews = produce) },
    )
}

/**
 * The tab home's navigation bar: one item per tab, [tab] selected; a tap asks to go to its tab
 * ([OnNavigate]).
 */
@Composable
fun NavigationBarItems(tabs: List<HomeTab>, tab: HomeTab, produce: (HomeAction) -> Unit) {
    NavigationBar {
        for (item in tabs) {
            NavigationBarItem(
                selected = item === tab,
                onClick = { produce(OnNavigate(item)) },
                icon = { Icon(painterResource(item.iconId), contentDescription = null) },
                label = { Text(item.label(currentComposer)) },
            )
        }
    }
}
