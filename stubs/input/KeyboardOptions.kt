// Stand-in for the decompiled constructor call of foundation's KeyboardOptions
// (input.KeyboardOptions(capitalization, autoCorrectEnabled, keyboardType, imeAction, defaultMask)):
// the value classes arrive as their Int values, and the parameters whose bit is set in defaultMask
// take KeyboardOptions' defaults.
package input

import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import composebridge.isDefault

/** Capitalizations by value (-1 Unspecified, 0 None .. 3 Sentences). */
private val capitalizations = listOf(
    KeyboardCapitalization.Unspecified, KeyboardCapitalization.None, KeyboardCapitalization.Characters,
    KeyboardCapitalization.Words, KeyboardCapitalization.Sentences
)

/** Keyboard types by value (0 Unspecified .. 9 Decimal). */
private val keyboardTypes = listOf(
    KeyboardType.Unspecified, KeyboardType.Text, KeyboardType.Ascii, KeyboardType.Number, KeyboardType.Phone,
    KeyboardType.Uri, KeyboardType.Email, KeyboardType.Password, KeyboardType.NumberPassword, KeyboardType.Decimal
)

/** IME actions by value (-1 Unspecified, 0 None .. 7 Done). */
private val imeActions = listOf(
    ImeAction.Unspecified, ImeAction.None, ImeAction.Default, ImeAction.Go, ImeAction.Search, ImeAction.Send,
    ImeAction.Previous, ImeAction.Next, ImeAction.Done
)

fun KeyboardOptions(
    capitalization: Int, autoCorrectEnabled: Boolean?, keyboardType: Int, imeAction: Int, defaultMask: Int
) = androidx.compose.foundation.text.KeyboardOptions(
    capitalization = if (isDefault(defaultMask, 0)) KeyboardCapitalization.Unspecified else capitalizations[capitalization + 1],
    autoCorrectEnabled = if (isDefault(defaultMask, 1)) null else autoCorrectEnabled,
    keyboardType = if (isDefault(defaultMask, 2)) KeyboardType.Unspecified else keyboardTypes[keyboardType],
    imeAction = if (isDefault(defaultMask, 3)) ImeAction.Unspecified else imeActions[imeAction + 1],
)
