/*
 * Holds reusable composable content lambdas: three button-label slots that run in a RowScope and
 * one list-header slot that runs in a LazyItemScope, each created once and shared by every caller
 * that references it.
 */
package app.pairing.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

 object ButtonContentLambda {

    val primaryButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(2131821581))
    }

    val cancelButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(android.R.string.cancel))
    }

    /**
     * Emits a small-title text followed by an image; the null contentDescription keeps the image
     * out of accessibility announcements.
     */
    val listHeader: @Composable LazyItemScope.() -> Unit = {
        Text(stringResource(2131820719), style = MaterialTheme.typography.titleSmall)
        Image(painterResource(2131165784), contentDescription = null, modifier = Modifier)
    }

    val secondaryButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(2131820839))
    }
}
