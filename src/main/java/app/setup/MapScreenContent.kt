/*
 * Renders a hint as one of several text layouts, chosen by an integer index; a null hint usually
 * shows as empty text. Most indices draw only the hint, using either the Material or the Material3
 * Text. Two indices draw a gray progress spinner above gray text. Any index without its own branch
 * draws a full-width row with the hint, or a default prompt, beside a search icon. The class keeps
 * no state beyond its two constructor values, so the same inputs always give the same layout.
 */
package app.setup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator as Material3ProgressIndicator
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

class MapScreenContent(private val hintText: String?, private val screenIndex: Int) {
    // Each index selects one of the text layouts that share this content holder.
    @Composable
    fun Content() {
        // Indices 0 through 24 have their own branches; any negative value or any value above 24
        // falls to the else branch, so 25 or -1 draws the search row.
        when (screenIndex) {
            0 -> Text(hintText ?: "")
            1 -> Material3Text(hintText ?: "")
            2 -> Text(hintText ?: "")
            3 -> Text(hintText ?: "")
            4 -> Text(hintText ?: "")
            5 -> Text(hintText ?: "")
            6 -> Material3Text(hintText ?: "")
            7 -> Material3Text(hintText ?: "")
            8 -> Material3Text(hintText ?: "")
            9 -> Material3Text(hintText ?: "")
            10 -> Material3Text(hintText ?: "")
            11 -> Material3Text(hintText ?: "")
            12 -> Material3Text(hintText ?: "")
            // Indices 13 and 23 build the same spinner-over-text column: 13 uses Material3
            // components and 23 uses Material ones.
            13 -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Material3ProgressIndicator(color = Color.Gray)
                // The same dimension resource also sets the row's horizontal padding and the
                // icon's vertical padding below, so changing it moves all three.
                Spacer(Modifier.height(dimensionResource(2131165784)))
                Material3Text(text = hintText ?: "", color = Color.Gray)
            }
            14 -> Material3Text(hintText ?: "")
            15 -> Text(hintText ?: "")
            16 -> Text(hintText ?: "")
            17 -> Text(hintText ?: "")
            18 -> Text(hintText ?: "")
            19 -> Text(hintText ?: "")
            20 -> Text(hintText ?: "")
            21 -> Text(hintText ?: "")
            22 -> Text(hintText ?: "")
            23 -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                CircularProgressIndicator(color = Color.Gray)
                Spacer(Modifier.height(dimensionResource(2131165784)))
                Text(text = hintText ?: "", color = Color.Gray)
            }
            // This is the only branch that shows a string resource instead of empty text when the
            // hint is null.
            24 -> Text(hintText ?: stringResource(2131820626))
            else -> Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(2131165784)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text all the width that the spacer and icon leave, so a
                // long hint wraps rather than pushing the icon out of the row.
                Text(
                    hintText ?: "Drag map or search for address",
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = dimensionResource(2131166019))
                )
                Spacer(Modifier.width(dimensionResource(2131166019)))
                // The tint comes from the Material theme's onSurface color, so the icon follows
                // the current theme.
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = "Search place",
                    modifier = Modifier.padding(vertical = dimensionResource(2131165784)),
                    tint = MaterialTheme.colors.onSurface
                )
            }
        }
    }
}
