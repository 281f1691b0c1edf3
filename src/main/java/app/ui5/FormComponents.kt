/*
 * Stateless Compose form widgets: labelled rows with switches, radio buttons, checkboxes and
 * chevrons, a single-choice dropdown, a switch-based multi-choice list, outlined text fields and a
 * yes/no choice, plus helpers to register navigation routes and create saved string state. Most
 * widgets take their current value as a parameter and report changes through a callback, so the
 * caller holds the state and recomposes with the new value. The text-field variants that take a
 * StringState read it through getState and build their change callback with remember, so one
 * callback instance persists across recompositions for the same state. Rows share a fixed 48 dp
 * height and use the small_padding dimension for spacing.
 */
package app.ui5

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Checkbox
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.R
import app.compose2.getDpResource
import app.dialog.StringState
import app.forms.StringForwardingLambda
import app.tracking.DispatchLambda
import app.ui4.applyPadding
import com.google.android.gms.internal.play_billing.a0_2

/**
 * Every call runs content inside ThemedSurface, so callers get that surface without wrapping it
 * themselves.
 */
@Composable
fun showContent(content: @Composable () -> Unit) = ThemedSurface { content() }

/** Text with a leading spacer */
@Composable
fun iconLabel(text: String) {
    // Emitted before the Text, so the small_padding element comes first and gives the label its
    // leading space.
    applyPadding(R.dimen.small_padding, currentComposer, Modifier, currentComposer)
    Text(text)
}

/**
 * Mirror of iconLabel: the same small_padding call is emitted after the text instead of before, so
 * the space trails the label.
 */
@Composable
fun textWithTrailingIcon(text: String) {
    Text(text)
    applyPadding(R.dimen.small_padding, currentComposer, Modifier, currentComposer)
}

/** Label on the left, optional secondary label, and a chevron on the right */
@Composable
fun clickableRowWithChevron(label: String, secondary: String? = null, enabled: Boolean = true, onClick: () -> Unit) = Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clickable(enabled = enabled, onClick = onClick)
) {
    // Weight 1f gives the label the width left after the spacer and chevron. When the secondary
    // label is present, both have weight 1f and split that width evenly: 300 dp free gives each
    // 150 dp. Long text is cut to one ellipsized line.
    Text(
            text = label,
            overflow = TextOverflow.Ellipsis, maxLines = 1,
            modifier = Modifier
                    .weight(1f)
                    .padding(end = getDpResource(R.dimen.small_padding))
    )
    // Only show a secondary label if secondary is not blank
    if (!secondary.isNullOrBlank()) {
        // isNullOrBlank smart-casts secondary to non-null here. Null, empty or whitespace-only
        // values skip this Text entirely, so the main label takes the whole flexible width.
        Text(
                text = secondary,
                overflow = TextOverflow.Ellipsis, maxLines = 1,
                textAlign = TextAlign.End,
                modifier = Modifier
                        .weight(1f)
                        .padding(end = getDpResource(R.dimen.small_padding))
        )
    }
    // A fixed small_padding gap keeps the chevron from touching the text before it, even when that
    // text fills its weighted slot.
    Spacer(Modifier.width(getDpResource(R.dimen.small_padding)))
    Image(painterResource(R.drawable.ic_arrow_right), "Chevron")
}

/** Horizontal label and right-hand Switch  */
@Composable
fun labeledSwitchRow(
        modifier: Modifier = Modifier,
        key: String,
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit
) {
    // The height is fixed at 48 dp like the other rows here, so stacked rows line up evenly
    // whatever the label length.
    Row(
            modifier = modifier
                    .fillMaxWidth()
                    .height(48.dp),
            verticalAlignment = Alignment.CenterVertically
    ){
        // weight(1f) makes the key the only flexible child, which pushes the Switch to the right
        // edge.
        Text(
                text = key,
                overflow = TextOverflow.Ellipsis, maxLines = 1,
                modifier = Modifier.weight(1f)
        )
        a0_2.m(R.dimen.small_padding, currentComposer, Modifier, currentComposer)

        // checked comes straight from the caller and the switch only reports changes, so it flips
        // only when the caller recomposes with the new value.
        Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
        )
    }

}

/**
 * A button shows the selected item and opens a menu of all items; choosing one closes the menu and
 * reports its index. getOrElse maps a null selection to -1, and both that and an out-of-range
 * index show "Select". For example, a three-item list with selected = 3 shows "Select".
 */
@Composable
fun singleChoiceDropdown(list: ArrayList<String>, selected: Int?, onSelected: (Int) -> Unit) {
    // Uses remember, not rememberSaveable, so the open state is lost on configuration change and
    // the menu comes back closed.
    var expanded by remember { mutableStateOf(false) }

    // expanded is both the anchor's isFocused input and the value its focus callback writes, so
    // focus changes reported here open or close the menu.
    FocusableAnchor(
            isFocused = expanded, onFocusChanged = { expanded = it },
            content = {
                TextButton(onClick = { expanded = true },
                           content = { Text(text = list.getOrElse(selected ?: -1) { "Select" }) })
                // Only show the dropdowns if we have more than 1 option to show
                if (list.size > 1)
                    DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false },
                                 content = {
                                     list.forEachIndexed { index, item ->
                                         DropdownMenuItem(onClick = {
                                             expanded = false
                                             onSelected(index)
                                         }, content = { Text(item) })
                                     }
                                 })
            }
    )
}

@Composable
fun multiChoiceList(list: ArrayList<String>, selectedIndexes: Set<Int>, onSelected: (Int, Boolean) -> Unit) {
    Column(modifier = Modifier
            .fillMaxWidth(),
           verticalArrangement = Arrangement.Top,
           horizontalAlignment = Alignment.Start) {
        // Each item becomes a labeledSwitchRow tied to its list position, so duplicate strings
        // still get separate indexes. Entries in selectedIndexes beyond the list are ignored, and
        // a switch changes only once the caller updates the set in onSelected.
        list.forEachIndexed { index, key ->
            labeledSwitchRow(
                    key = key,
                    checked = index in selectedIndexes,
                    onCheckedChange = { checked -> onSelected(index, checked) }
                   )
        }
    }
}

/**
 * Radio button, gap and one-line label in a 48 dp row. Only the RadioButton receives onClick; the
 * row and label are not clickable.
 */
@Composable
fun radioOption(
        text: String, selected: Boolean,
        onClick: () -> Unit
               ) = Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
) {
    RadioButton(selected = selected, onClick = onClick)
    // The same small_padding spacing call as in the other rows separates the button from the
    // label.
    a0_2.m(R.dimen.small_padding, currentComposer, Modifier, currentComposer)
    Text(
            text = text,
            overflow = TextOverflow.Ellipsis, maxLines = 1,
            modifier = Modifier.weight(1f)
    )
}

/** Label on the left and a checkbox on the right */
@Composable
fun radioOptionWithKey(
        key: String, selected: Boolean,
        onSelected: (Boolean) -> Unit
                      ) = Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
) {
    // The label comes first with weight 1f, so the Checkbox is pushed to the right edge.
    Text(
            text = key,
            overflow = TextOverflow.Ellipsis, maxLines = 1,
            modifier = Modifier.weight(1f)
    )
    a0_2.m(R.dimen.small_padding, currentComposer, Modifier, currentComposer)
    // The Checkbox reports the toggled value through onSelected, but it keeps showing whatever
    // selected the caller passes.
    Checkbox(checked = selected, onCheckedChange = onSelected)
}

/**
 * A null value shows as an empty field, and a null label or placeholder leaves that slot out
 * instead of showing empty text. The keyboard capitalises sentences, and the field fills the width
 * after the caller's modifier is applied.
 */
@Composable
fun textInputField(
        modifier: Modifier,
        label: String? = null, placeholder: String?, value: String?,
        onValueChange: (String) -> Unit
                  ) = OutlinedTextField(
        value = value ?: "", onValueChange = onValueChange,
        modifier = modifier
                .fillMaxWidth()
                .padding(vertical = getDpResource(R.dimen.small_padding)),
        label = label?.let { { Text(it) } },
        placeholder = placeholder?.let {
            { Text(it) }
        },
        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
    )


@Composable
fun stateTextField(modifier: Modifier = Modifier, inputState: StringState, label: String?, placeholder: String?, maxLength:Int=Int.MAX_VALUE) {
    // Keyed on both inputState and maxLength, so the same DispatchLambda is reused across
    // recompositions and rebuilt only when either key changes. It is the field's change callback,
    // so typed text goes through it rather than straight to the state.
    val maxLengthLambda = remember(inputState, maxLength) { DispatchLambda(inputState, maxLength) }
    // The field shows inputState.getState() on each composition, so it displays whatever the state
    // holds after the callback has run.
    textInputField(modifier, label, placeholder, inputState.getState(), maxLengthLambda)
}

/** Simple stateless text field */
@Composable
fun outlinedTextField(
        label: String,
        value: String?, supportingText: String?=null,
        visualTransformation: VisualTransformation = VisualTransformation.None,
        enabled: Boolean = true,
        keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        onValueChange: (String) -> Unit
                     ) {
    // Non-blank supportingText turns on isError, which is the negation of editable, and also shows
    // the text below the field. Null, empty or whitespace-only text does neither.
    val editable = (supportingText == null || supportingText.isBlank())
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        OutlinedTextField(
                value = value ?: "", onValueChange = onValueChange,
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = getDpResource(R.dimen.small_padding)),
                isError = !editable,
                label = { Text(label) },
                enabled = enabled,
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions, keyboardActions = keyboardActions
        )
        if (supportingText != null && !supportingText.isBlank()){
            // Appears only for non-blank text and is followed by the small_padding spacing call.
            Text(text = supportingText, color = MaterialTheme.colors.b())
            applyPadding(R.dimen.small_padding, currentComposer, Modifier, currentComposer)
        }
    }
}


/**
 * Binds outlinedTextField to a StringState: the value is read through getState, and edits go
 * through a StringForwardingLambda remembered per state, so the callback survives recomposition.
 * The label is always empty, and enabled has no default, so callers must pass it.
 */
@Composable
fun stateOutlinedTextField(
        state: StringState, supportingText: String? = null,
        visualTransformation: VisualTransformation = VisualTransformation.None,
        enabled: Boolean,
        keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        keyboardActions: KeyboardActions = KeyboardActions.Default
                          ) = outlinedTextField(
        label = "", value = state.getState(), supportingText = supportingText,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions, keyboardActions = keyboardActions,
        enabled = enabled, onValueChange = remember(state) { StringForwardingLambda(state) }
                                                              )

/** Yes / no choice as two radio options */
@Composable
fun yesNoChoice(value: Boolean?, onValueChange: (Boolean) -> Unit) = Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxWidth(),
) {
    // Comparing value == true, rather than using value directly, leaves both options unselected
    // for null until the user picks one. Each click reports a fixed true or false.
    radioOption(text = stringResource(R.string.yes), selected = value == true, onClick = { onValueChange(true) })
    radioOption(text = stringResource(R.string.no), selected = value == false, onClick = { onValueChange(false) })
}


// Menu helpers for composable pages
fun addEntry(builder: NavGraphBuilder, route: String, content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit) {
    // Registers route on the given builder with the Navigation Compose composable extension.
    // content runs in the animated scope and receives the back-stack entry for that destination.
    builder.composable(
            route = route,
            content = content
    )
}

/** Remembers a [StringState] initialised with [s], kept across recreation */
@Composable
fun rememberInputState(s:String): StringState = rememberSaveable(saver = StringState.StateSaver) { StringState(s) }
