/*
 * Adds top app bar actions to a RowScope: an optional navigation button and a menu button that is
 * always shown. Both click handlers pass onNavigationClick along, and both are built inside
 * remember. Each handler is rebuilt only when one of its keys changes.
 */
package app.setup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.actions.RouteDispatcher

class TopAppBarContent(
    private val mapState: DetailsUiState,
    private val title: String,
    private val onNavigationClick: (SetupEvent) -> Unit,
    private val showNavigation: Boolean,
    private val showActions: Boolean
) {
    @Composable
    fun RowScope.Content() {
        if (showNavigation) {
            // Keyed only on onNavigationClick, so a new callback instance gives a new dispatcher.
            val function = remember(onNavigationClick) {
                RouteDispatcher(23, onNavigationClick)
            }
            IconButton(
                onClick = function,
                content = DialogLambdas.conditionalActionIcon
            )
        }
        // The keys list every value passed to MenuItemsBuilder, so a change in any of them
        // rebuilds the menu handler.
        val menu = remember(showNavigation, onNavigationClick, title, showActions, mapState) {
            MenuItemsBuilder(mapState, title, onNavigationClick, showActions, showNavigation)
        }
        IconButton(
            onClick = menu,
            content = DialogLambdas.actionIcon
        )
    }
}
