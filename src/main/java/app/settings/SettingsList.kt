package app.settings

import androidx.compose.runtime.Composable
import app.forms.FormFields
import components.SettingsComponents

/** The settings rows under the names the Flic page calls them (components.SettingsComponents' rows). */
object SettingsList {
    @Composable
    fun Header(text: String) = SettingsComponents.SectionHeader(text)

    /** [title] over its [value], where there is one; a tap runs [onClick], where there is one. */
    @Composable
    fun Item(title: String, value: String? = null, onClick: (() -> Unit)? = null) =
        FormFields.labeledRow(label = title, subtitle = value, trailingAction = onClick)

    @Composable
    fun SwitchItem(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) =
        SettingsComponents.SwitchRow(title, checked, onCheckedChange)
}
