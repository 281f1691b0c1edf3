/*
 * Holds composable content lambdas for the supervisors screen as object-level values: a row with
 * an info icon button, a spacer and a capitalised label, a caption header item, and a text-button
 * action item. Each text is read from a string resource by its numeric id.
 */
package supervisors.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.decay.LayoutEmit
import app.forms.FormFields
import app.helpers.StringHelper
import app.ui5.StringResources
import setup.ui.IconButton
import setup.ui.Text
import setup.ui.infoIcon

object SupervisorsLambdas {

    val textButtonContent: @Composable RowScope.() -> Unit = {
        IconButton(infoIcon(), "Info")
        LayoutEmit(Modifier.size(dimensionResource(2131166019)))
        Text(StringHelper.capitalizeFirst(StringResources.string(2131821113)))
    }

    val headerItem: @Composable LazyItemScope.() -> Unit = {
        FormFields.showCaption(StringResources.string(2131821513))
    }

    val actionItem: @Composable LazyItemScope.() -> Unit = {
        FormFields.textButtonContent(text = StringResources.string(2131821112))
    }
}
