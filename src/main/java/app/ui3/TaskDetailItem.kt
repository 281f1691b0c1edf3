/*
 * Draws one labeled detail row in a lazy list, choosing its icon and label by the integer kind and
 * passing the given Color and text straight to FormFields.labeledRow. Each label comes from a
 * string resource or from a name in the LocalConfig composition local, and its first letter is
 * capitalized. Kinds 0 through 6 each have their own icon and label, and every other value,
 * negatives included, falls to the reference row. TaskDetailsContent builds one per row with a
 * fixed kind number and calls Content inside lazyColumn.item.
 */
package app.ui3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.forms.FormFields
import app.model.LocalConfig
import app.ui5.IconResource
import app.ui5.StringResources
import app.ui5.capitalizeFirst
import com.belvitra.R

class TaskDetailItem(
    private val kind: Int,
    private val itemId: Color,
    private val text: String
) {
    @Composable
    fun LazyItemScope.Content() {
        // The kind numbers must match what callers pass: TaskDetailsContent uses 7 for the
        // reference, and 7 lands in the else branch.
        when (kind) {
            0 -> {
                val label = StringResources.string(R.string.approved_by).capitalizeFirst()
                FormFields.labeledRow(
                    IconResource.painter(R.drawable.ic_group_24dp),
                    itemId, label, text
                )
            }
            1 -> {
                val label = StringResources.string(R.string.comment).capitalizeFirst()
                FormFields.labeledRow(
                    IconResource.painter(R.drawable.ic_comment_24dp),
                    itemId, label, text
                )
            }
            2 -> {
                // LocalConfig.local.current reads a composition local, so it only works during
                // composition, and this label follows the configured name instead of a fixed
                // string.
                val config = LocalConfig.local.current
                val label = config.site.singular.capitalizeFirst()
                FormFields.labeledRow(
                    IconResource.painter(R.drawable.ic_location_24dp),
                    itemId, label, text
                )
            }
            3 -> {
                val config = LocalConfig.local.current
                // The x_time resource takes two arguments in order, the start name and then the
                // time name, so swapping them changes the text.
                val label = StringResources.format(
                    R.string.x_time, config.start.singular, config.time.singular
                ).capitalizeFirst()
                FormFields.labeledRow(
                    IconResource.painter(R.drawable.ic_begin_stage_24dp),
                    itemId, label, text
                )
            }
            4 -> {
                val config = LocalConfig.local.current
                // This uses the same x_time resource as kind 3, and the two rows differ only in
                // the first argument, finish instead of start.
                val label = StringResources.format(
                    R.string.x_time, config.finish.singular, config.time.singular
                ).capitalizeFirst()
                FormFields.labeledRow(
                    IconResource.painter(R.drawable.ic_end_stage_24dp),
                    itemId, label, text
                )
            }
            5 -> {
                val config = LocalConfig.local.current
                val label = config.destination.singular.capitalizeFirst()
                FormFields.labeledRow(
                    IconResource.painter(R.drawable.ic_navigation_24dp),
                    itemId, label, text
                )
            }
            6 -> {
                val label = StringResources.string(R.string.notes).capitalizeFirst()
                FormFields.labeledRow(
                    IconResource.painter(R.drawable.ic_notes_24dp),
                    itemId, label, text
                )
            }
            else -> {
                val config = LocalConfig.local.current
                val label = config.reference.singular.capitalizeFirst()
                FormFields.labeledRow(
                    IconResource.painter(R.drawable.ic_job_number_24dp),
                    itemId, label, text
                )
            }
        }
    }
}
