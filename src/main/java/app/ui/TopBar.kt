package app.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

/** A screen's top bar: its title, back ([secondaryAction]) and the screen's info pages ([primaryAction]; none: no info). */
object TopBar {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun render(title: String, primaryAction: (() -> Unit)?, secondaryAction: () -> Unit) = TopAppBar(
        title = { Text(title) },
        navigationIcon = { TextButton(onClick = secondaryAction) { Text(stringResource(R.string.top_bar_back)) } },
        actions = { primaryAction?.let { TextButton(onClick = it) { Text(stringResource(R.string.top_bar_info)) } } },
    )
}
