package app.compose.screens

import app.account.AccountType
import app.data.models.UnreadCount
import app.state.SaveAction

data class State(
    val dashboardUrl: String,
    val startActivity: SaveAction,
    val unreadCount: UnreadCount?,
    val variant: AccountType,
    val perform: (HomeAction) -> Unit,
)
