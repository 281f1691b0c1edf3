/*
 * Supplies fixed composable text slots for settings dialogs and list items, chosen by an integer
 * index. Each companion property builds a fresh instance with its own index and calls it with its
 * receiver. The receiver type picks the overload: LazyItemScope properties render a caption
 * through FormFields, and RowScope properties render a Text label. The index is then matched in
 * that overload's when.
 */
package app.settings.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.forms.FormFields
import app.ui5.StringResources
import com.belvitra.R

internal class ResourceContentLambda private constructor(private val index: Int) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Only indices 1, 2 and 8 draw anything here; any other index leaves the item empty.
        when (index) {
            1 -> FormFields.instance.showCaption(StringResources.stringResource(R.string.icon_item_a))
            2 -> FormFields.instance.showCaption(StringResources.stringResource(R.string.icon_item_b))
            8 -> FormFields.instance.showCaption(StringResources.stringResource(R.string.icon_item_c))
        }
    }

    @Composable
    operator fun invoke(scope: RowScope) {
        when (index) {
            0 -> Text(StringResources.stringResource(android.R.string.ok))
            3 -> Text(StringResources.stringResource(android.R.string.ok))
            // Indices 0 and 3 both give the same platform OK label, while 4 uses the app's own OK
            // string tinted with the theme error colour.
            4 -> Text(StringResources.stringResource(R.string.ok), color = MaterialTheme.colorScheme.error)
            5 -> Text(StringResources.stringResource(android.R.string.cancel))
            6 -> Text(StringResources.stringResource(R.string.check))
            7 -> Text(StringResources.stringResource(android.R.string.cancel))
            9 -> Text(StringResources.stringResource(R.string.delete))
            else -> Text(StringResources.stringResource(android.R.string.cancel))
        }
    }

    companion object {
        val OK_BUTTON_TEXT: @Composable RowScope.() -> Unit = { ResourceContentLambda(0)(this) }

        val ICON_ITEM_A: @Composable LazyItemScope.() -> Unit = { ResourceContentLambda(1)(this) }

        val ICON_ITEM_B: @Composable LazyItemScope.() -> Unit = { ResourceContentLambda(2)(this) }

        val OK_BUTTON_TEXT_B: @Composable RowScope.() -> Unit = { ResourceContentLambda(3)(this) }

        val OK_BUTTON_TEXT_COLORED: @Composable RowScope.() -> Unit = { ResourceContentLambda(4)(this) }

        val CANCEL_BUTTON_TEXT: @Composable RowScope.() -> Unit = { ResourceContentLambda(5)(this) }

        val CHECK_BUTTON_TEXT: @Composable RowScope.() -> Unit = { ResourceContentLambda(6)(this) }

        val CANCEL_BUTTON_TEXT_C: @Composable RowScope.() -> Unit = { ResourceContentLambda(7)(this) }

        val ITEM_ICON_C: @Composable LazyItemScope.() -> Unit = { ResourceContentLambda(8)(this) }

        val DELETE_BUTTON_TEXT: @Composable RowScope.() -> Unit = { ResourceContentLambda(9)(this) }

        val CANCEL_BUTTON_TEXT_D: @Composable RowScope.() -> Unit = { ResourceContentLambda(10)(this) }
    }
}
