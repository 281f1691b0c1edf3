/*
 * Builds the content of one reorderable site row. The returned lambda gets a flag telling whether
 * the row is being dragged, and it animates the row's elevation between 0 and 8 dp from that flag.
 * A handle image sends its pointer input to the shared reorderState. A letter cell, the address
 * and the stop label describe the site, and a trailing icon button passes the row's index to
 * onMove.
 */
package app.setup

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.data.models.Waypoint
import app.reorder.DragHandleInput
import app.reorder.ReorderState
import app.ui5.DigitCell
import app.ui5.colorForKind
import app.ui5.elevated
import app.ui5.stopLabel

/**
 * Content of a draggable site row; the row is raised while it is being dragged.
 */
internal fun ReorderableSiteItemContent(
    reorderState: ReorderState,
    index: Int,
    site: Waypoint,
    onMove: (Int) -> Unit
): @Composable BoxScope.(Boolean) -> Unit = { isDragging ->
    val elevation by animateDpAsState(if (isDragging) 8.dp else 0.dp, label = "")
    Row(
        modifier = Modifier.elevated(elevation)
            .padding(horizontal = dimensionResource(2131165356)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Within this row only the handle gets the drag pointer input.
        Image(
            painterResource(2131230927),
            "Handle",
            Modifier.pointerInput(Unit, DragHandleInput(reorderState, null))
        )
        Spacer(Modifier.size(dimensionResource(2131165784)))
        // Letters wrap every 26 rows, so index 0 shows A, index 25 shows Z and index 27 shows B.
        DigitCell(('A' + (index % 26)), false, false, color = colorForKind(site.type))
        Spacer(Modifier.size(dimensionResource(2131165784)))
        Column(Modifier.weight(1f)) {
            // A null address becomes an empty string, and longer text is cut to one line ending in
            // an ellipsis.
            Text(site.address ?: "", maxLines = 1, overflow = TextOverflow.Ellipsis)
            Spacer(Modifier.size(dimensionResource(2131166019)))
            Text(stopLabel(site.type), style = MaterialTheme.typography.bodySmall)
        }
        Spacer(Modifier.size(dimensionResource(2131165784)))
        // The click action is keyed on both onMove and index, so a row that moves does not keep an
        // action bound to its old position.
        val onClick: (() -> Unit) = remember(onMove, index) { DelayedInvoke(index, onMove) }
        IconButton(onClick = onClick, content = trailingIconContent)
    }
}
