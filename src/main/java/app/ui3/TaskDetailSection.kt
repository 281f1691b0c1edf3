/*
 * Draws either the attachments row or the activity-type row, chosen by kind, from data typed as
 * Any that each branch casts to what it expects. Kind 0 needs a List and opens a dismissible sheet
 * when tapped. Every other kind needs a TaskScreenState. A wrong data type fails the cast while
 * composing.
 */
package app.ui3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import app.android.showDismissibleSheet
import app.forms.FormFields
import app.model.LocalConfig
import app.ui5.IconResource
import app.ui5.LocationStatusUtils
import app.ui5.StringResources
import app.ui5.capitalizeFirst
import app.ui5.capitalizeWords
import com.belvitra.R

class TaskDetailSection(
    private val kind: Int,
    private val itemId: Color,
    private val data: Any
) {
    @Composable
    fun LazyItemScope.Content() {
        when (kind) {
            0 -> {
                // This remembered flag belongs to the item: a tap sets it true and the sheet's
                // dismiss callback sets it back to false.
                val showSheet = remember { mutableStateOf(false) }
                // The cast checks only that data is a List, and the elements reach
                // showDismissibleSheet unchecked.
                val value = data as List<*>
                val text = buildString {
                    append(StringResources.string(R.string.attachments))
                    // Only a count of exactly one uses the singular word. Any other count is
                    // written as a number with the plural word, so 3 gives the attachments text, "
                    // 3 ", then the plural file word.
                    if (value.size == 1) {
                        append(" 1 ")
                        append(StringResources.string(R.string.file_singular))
                    } else {
                        append(" ")
                        append(value.size)
                        append(" ")
                        append(StringResources.string(R.string.file_plural))
                    }
                }.capitalizeWords()
                // The label always uses the plural word, while the count appears only in the row
                // text.
                val label = StringResources.string(R.string.file_plural).capitalizeWords()
                FormFields.labeledRow(
                    IconResource.painter(R.drawable.ic_attachment_24dp),
                    itemId, label, text,
                    onClick = { showSheet.value = true }
                )
                if (showSheet.value) {
                    showDismissibleSheet(value) { showSheet.value = false }
                }
            }
            else -> {
                val screenState = data as TaskScreenState
                val config = LocalConfig.local.current
                // The icon depends on both the activity and allowedAlertResumeDelay through
                // LocationStatusUtils.statusIconRes.
                val icon = IconResource.painter(
                    LocationStatusUtils.statusIconRes(screenState.activity, screenState.allowedAlertResumeDelay)
                )
                val label = config.activityType.singular.capitalizeFirst()
                // The text falls back from the type's name to otherActivityTypeName, and to "-"
                // when both are null.
                val text = screenState.activity.type?.name ?: screenState.activity.otherActivityTypeName ?: "-"
                FormFields.labeledRow(icon, itemId, label, text)
            }
        }
    }
}
