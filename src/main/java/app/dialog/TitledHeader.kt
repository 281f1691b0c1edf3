/*
 * Draws a padded header row with a tinted leading icon, a text column and a trailing forward-arrow
 * icon. The column shows the title alone in the large style. When a subtitle is given, the
 * subtitle goes on top in the large style, with the title small beneath it. Every text line is
 * limited to one line and ends with an ellipsis when clipped.
 */
package app.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun TitledHeader(painter: Painter, title: String, tint: Color, subtitle: String?) {
    Row(
        modifier = Modifier.padding(dimensionResource(R.dimen.dialog_content_padding)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both icons use title as their content description, so accessibility services announce
        // the title for each icon.
        Icon(painter, contentDescription = title, tint = tint)
        Spacer(Modifier.width(dimensionResource(R.dimen.dialog_content_padding)))
        // weight(1f) gives the column all the width left after the icons and spacers. This keeps
        // the trailing arrow at the row's end even when the text is long.
        Column(modifier = Modifier.weight(1f)) {
            if (subtitle == null) {
                Text(
                    title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleLarge
                )
            } else {
                Text(
                    subtitle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        Spacer(Modifier.width(dimensionResource(R.dimen.dialog_content_padding)))
        // The arrow takes its tint from the theme's onSurface colour, not from the tint parameter.
        Icon(
            painterResource(R.drawable.arrow_forward),
            contentDescription = title,
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}
