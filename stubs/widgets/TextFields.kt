// Stand-in for the decompiled name of material3's OutlinedTextField (widgets.TextFields):
// field(value, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder,
// leadingIcon, trailingIcon, prefix, suffix, supportingText, isError, visualTransformation,
// keyboardOptions, keyboardActions, singleLine, maxLines, minLines, interactionSource, shape,
// colors, composer, changed, changed1, changed2, defaultMask) = OutlinedTextField(...), the
// parameters whose bit is set in defaultMask taking its defaults.
package widgets

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import composebridge.callComposable
import composebridge.isDefault

object TextFields {
    @JvmStatic
    fun field(
        value: String, onValueChange: (String) -> Unit, modifier: Modifier?, enabled: Boolean, readOnly: Boolean,
        textStyle: TextStyle?, label: (@Composable () -> Unit)?, placeholder: (@Composable () -> Unit)?,
        leadingIcon: (@Composable () -> Unit)?, trailingIcon: (@Composable () -> Unit)?,
        prefix: (@Composable () -> Unit)?, suffix: (@Composable () -> Unit)?,
        supportingText: (@Composable () -> Unit)?, isError: Boolean, visualTransformation: VisualTransformation?,
        keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?, singleLine: Boolean, maxLines: Int,
        minLines: Int, interactionSource: MutableInteractionSource?, shape: Shape?, colors: TextFieldColors?,
        composer: Composer, changed: Int, changed1: Int, changed2: Int, defaultMask: Int
    ) {
        // changed, changed1 and changed2 are never read in this stub, whereas compiled Compose
        // code uses such masks to decide whether a call can be skipped.
        callComposable(composer) {
            val single = if (isDefault(defaultMask, 17)) false else singleLine
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = if (isDefault(defaultMask, 2) || modifier == null) Modifier else modifier,
                enabled = if (isDefault(defaultMask, 3)) true else enabled,
                readOnly = if (isDefault(defaultMask, 4)) false else readOnly,
                textStyle = if (isDefault(defaultMask, 5) || textStyle == null) LocalTextStyle.current else textStyle,
                label = if (isDefault(defaultMask, 6)) null else label,
                placeholder = if (isDefault(defaultMask, 7)) null else placeholder,
                leadingIcon = if (isDefault(defaultMask, 8)) null else leadingIcon,
                trailingIcon = if (isDefault(defaultMask, 9)) null else trailingIcon,
                prefix = if (isDefault(defaultMask, 10)) null else prefix,
                suffix = if (isDefault(defaultMask, 11)) null else suffix,
                supportingText = if (isDefault(defaultMask, 12)) null else supportingText,
                isError = if (isDefault(defaultMask, 13)) false else isError,
                visualTransformation = if (isDefault(defaultMask, 14) || visualTransformation == null) VisualTransformation.None else visualTransformation,
                keyboardOptions = if (isDefault(defaultMask, 15) || keyboardOptions == null) KeyboardOptions.Default else keyboardOptions,
                keyboardActions = if (isDefault(defaultMask, 16) || keyboardActions == null) KeyboardActions.Default else keyboardActions,
                singleLine = single,
                maxLines = if (isDefault(defaultMask, 18)) (if (single) 1 else Int.MAX_VALUE) else maxLines,
                minLines = if (isDefault(defaultMask, 19)) 1 else minLines,
                interactionSource = if (isDefault(defaultMask, 20)) null else interactionSource,
                shape = if (isDefault(defaultMask, 21) || shape == null) OutlinedTextFieldDefaults.shape else shape,
                colors = if (isDefault(defaultMask, 22) || colors == null) OutlinedTextFieldDefaults.colors() else colors
            )
        }
    }
}
