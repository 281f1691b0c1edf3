package app.ui

import androidx.compose.foundation.Image
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.belvitra.R

/** The app's logo; [onBackground] draws it in the colour of text on the background. */
@Composable
fun Logo(modifier: Modifier = Modifier, onBackground: Boolean = false) = Image(
    painterResource(R.drawable.z_app_logo_ungrouped),
    stringResource(R.string.appbar_description),
    modifier,
    colorFilter = if (onBackground) ColorFilter.tint(MaterialTheme.colors.onBackground) else null,
)
