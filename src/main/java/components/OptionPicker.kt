package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import composebridge.callComposable

/**
 * The option picker that decompiled screens call in compiled form, showOptionPicker(label,
 * options, selected, describe, matches, isError, keyboardOptions, onSelected, composer, changed,
 * defaults): a read-only field showing the selected option, whose drop-down menu lists the options
 * (a check mark on those that match the selection) and hands the one tapped to onSelected. The
 * first commit's picker (app.forms.FormFields) is outside the build (see README); this is the
 * drop-down of the profile screen's rewrite, kept in its place.
 */
class OptionPicker private constructor() {
    @Suppress("UNCHECKED_CAST")
    fun showOptionPicker(
        label: String, options: List<*>, selected: Any?, describe: Function1<*, *>, matches: Function2<*, *, *>,
        isError: Boolean, keyboardOptions: KeyboardOptions?, onSelected: Function1<*, *>, composer: Composer,
        changed: Int, defaults: Int
    ) {
        callComposable(composer) {
            Picker(
                label, options, selected, describe as (Any?) -> Any?, matches as (Any?, Any?) -> Any?, isError,
                keyboardOptions ?: KeyboardOptions.Default, onSelected as (Any?) -> Any?
            )
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun Picker(
        label: String, options: List<*>, selected: Any?, describe: (Any?) -> Any?, matches: (Any?, Any?) -> Any?,
        isError: Boolean, keyboardOptions: KeyboardOptions, onSelected: (Any?) -> Any?
    ) {
        var expanded by remember { mutableStateOf(false) }
        ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { expanded = it }) {
            OutlinedTextField(
                value = describe(selected).toString(), onValueChange = {}, readOnly = true,
                modifier = Modifier.fillMaxWidth().menuAnchor(MenuAnchorType.PrimaryNotEditable),
                label = { Text(label) }, isError = isError, keyboardOptions = keyboardOptions,
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded) },
            )
            ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                options.forEach { option ->
                    DropdownMenuItem(
                        text = { Text(describe(option).toString()) },
                        trailingIcon = if (matches(option, selected) == true) ({ Text("\u2713") }) else null,
                        onClick = {
                            expanded = false
                            onSelected(option)
                        },
                    )
                }
            }
        }
    }

    companion object {
        @JvmField
        val instance = OptionPicker()
    }
}
