package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import app.forms.FormFields

/** The rows of the settings screens, drawn with the app's form rows (FormFields). */
object SettingsComponents {
    /** The title of a group of rows. */
    @Composable
    fun SectionHeader(text: String) = FormFields.showCaption(text)

    /** A setting that is on or off. */
    @Composable
    fun SwitchRow(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) =
        FormFields.toggleRow(key = label, value = checked, onCheckedChange = onCheckedChange)

    /** Something whose state is shown beside its title, in [statusColor]; a tap runs [onClick]. */
    @Composable
    fun StatusRow(icon: Painter, iconTint: Color, title: String, status: String, statusColor: Color, onClick: () -> Unit) =
        FormFields.labeledRow(icon, iconTint, title, status, statusColor, trailingAction = onClick)
}
