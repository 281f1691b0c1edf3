/*
 * Draws one tappable answer of a rating scale. The caller owns which answer is chosen, passes that
 * in as selected, and learns of taps through onClick.
 */
package app.ui.rating

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/** One answer of a rating scale: its icon over its word, framed in the primary colour while chosen. */
@Composable
fun RatingOption(icon: Painter, content: String, selected: Boolean, onClick: () -> Unit) {
    // The border is drawn even when unselected, only transparent, so choosing an answer never
    // changes its size. Padding comes after clickable, so the inset is part of the touch area, and
    // semantics reports the selected state to accessibility services.
    Column(
        Modifier.border(2.dp, if (selected) MaterialTheme.colors.primary else Color.Transparent)
            .clickable(onClick = onClick).semantics { this.selected = selected }.padding(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon has no content description of its own; the caption under it carries the
        // answer's word.
        Image(icon, null, Modifier.size(40.dp))
        Text(content, style = MaterialTheme.typography.caption)
    }
}
