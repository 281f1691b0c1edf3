package app.compose.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.data.models.UnreadCount

class NotificationBadge(private val count: UnreadCount) {
    @Composable
    fun BoxScope.BadgedBoxContent() {
        Badge { BadgeContent() }
    }

    @Composable
    fun RowScope.BadgeContent() {
        Text(text = count.count.toString())
    }
}
