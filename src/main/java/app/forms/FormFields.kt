/*
 * Compose building blocks for form and settings screens: dropdown pickers, a type-to-filter search
 * field, text inputs, labeled rows, switch rows and captions. Each dropdown keeps its own open or
 * closed flag in remembered state and reports a choice only through its callback. The caller owns
 * the selected value and must pass it back in for the field to show it. Text fields work the same
 * way: they display the value they are given and forward each edit. The StringState variants read
 * that value with getState and write edits with setState. Padding and spacing come from the shared
 * dimension resources.
 */
package app.forms

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.dimensionResource as getDpResource
import app.R as Res
import app.dialog.StringState
import app.ui.rememberClickAction

/**
 * Its functions keep no state between calls beyond what each one remembers within its own
 * composition.
 */
object FormFields {

	/**
	 * The field text and each item's text both come from describe, which must accept null because
	 * selected may be null. With the enabled default of false, the field is drawn disabled unless
	 * the caller passes true.
	 */
	@OptIn(ExperimentalMaterial3Api::class)
	@Composable fun <T> showOptionPicker(
			label: String,
			options: List<T>,
			selected: T?,
			describe: (T?) -> String,
			matches: (lhs: T?, rhs: T?) -> Boolean,
			enabled: Boolean = false,
			keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
			onSelected: (T?) -> Unit) {

		// Starts closed. The box's onExpandedChange toggles it when the anchor field is tapped,
		// and each item click or dismissal sets it back to false.
		val expanded = remember { mutableStateOf(false) }

		ExposedDropdownMenuBox(expanded = expanded.value, onExpandedChange = { expanded.value = it }) {
			// Read-only, so the field shows only describe(selected) and the user can't edit it;
			// TextField still requires onValueChange, so a no-op is passed. menuAnchor ties the
			// menu's position and width to this field.
			TextField(
					value = describe(selected),
					onValueChange = {},
					modifier = Modifier.menuAnchor().fillMaxWidth(),
					enabled = enabled,
					readOnly = true,
					label = { Text(label) },
					trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
					keyboardOptions = keyboardOptions)
			ExposedDropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
				// A check mark goes on each option for which matches(option, selected) is true, so
				// if matches accepts several options, each of them gets one. Clicking an item
				// closes the menu before calling onSelected.
				options.forEach { option ->
					DropdownMenuItem(
							text = { Text(describe(option)) },
							trailingIcon = if (matches(option, selected)) { { Text("\u2713") } }
							               else null,
							onClick = {
								expanded.value = false
								onSelected(option)
							})
				}
			}
		}
	}

	/**
	 * A field to type in, offering the items of [data] that [onSearch] finds for the text, each
	 * named by [getItemName]; picking one shows its name.
	 */
	@OptIn(ExperimentalMaterial3Api::class)
	@Composable fun <T> Search(
			labelText: String,
			data: List<T>,
			selectedModel: T?,
			getItemName: (T?) -> Any?,
			onSearch: (List<T>, String) -> List<T>,
			keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
			onSelected: (T?) -> Unit) {
		val expanded = remember { mutableStateOf(false) }
		// Keyed on selectedModel, so the typed text resets to the selection's name whenever the
		// caller passes a different selection. For example, going from null to an item whose name
		// is "Oslo" gives "Oslo", and a null name gives an empty field. Picking an item does not
		// set this text by itself.
		val query = remember(selectedModel) { mutableStateOf(getItemName(selectedModel)?.toString() ?: "") }
		ExposedDropdownMenuBox(expanded = expanded.value, onExpandedChange = { expanded.value = it }) {
			// An editable anchor: each keystroke stores the text and opens the menu, so the list
			// reappears after a pick as soon as the user types again.
			TextField(
					value = query.value,
					onValueChange = { query.value = it; expanded.value = true },
					modifier = Modifier.menuAnchor().fillMaxWidth(),
					label = { Text(labelText) },
					keyboardOptions = keyboardOptions)
			ExposedDropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
				// Filtering runs while the menu composes, using the current query, so each change
				// to query.value recomputes the list through onSearch. An empty result shows an
				// empty menu.
				onSearch(data, query.value).forEach { item ->
					DropdownMenuItem(
							text = { Text(getItemName(item)?.toString() ?: "") },
							onClick = {
								expanded.value = false
								onSelected(item)
							})
				}
			}
		}
	}

	/**
	 * An index-based variant for a plain string array. The box gets horizontal padding and a 48dp
	 * minimum height.
	 */
	@OptIn(ExperimentalMaterial3Api::class)
	@Composable
	fun optionsDropdown(options: Array<String>, selectedIndex: Int?,
						label: String? = null, onSelected: (Int?) -> Unit) {
		val expanded = remember { mutableStateOf(false) }
		ExposedDropdownMenuBox(expanded = expanded.value, onExpandedChange = { expanded.value = it },
				modifier = Modifier.padding(horizontal = getDpResource(Res.dimen.padding))
						.defaultMinSize(minHeight = 48.dp)) {
			// Shows the option at selectedIndex. The field is empty when the index is null or
			// outside the array, for example index 5 with two options.
			TextField(
					value = selectedIndex?.let { options.getOrNull(it) } ?: "",
					onValueChange = {},
					modifier = Modifier.menuAnchor().fillMaxWidth(),
					readOnly = true,
					label = label?.let { { Text(it) } },
					trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) })
			ExposedDropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
				// The check mark compares positions, so duplicate option strings are still told
				// apart. onSelected receives the clicked index, which is never null when it comes
				// from here.
				options.forEachIndexed { index, option ->
					DropdownMenuItem(
							text = { Text(option) },
							trailingIcon = if (index == selectedIndex) { { Text("\u2713") } }
							               else null,
							onClick = {
								expanded.value = false
								onSelected(index)
							})
				}
			}
		}
	}

	@Composable fun textInput(modifier: Modifier, label: String? = null, hint: String?,
							  value: String?, onValueChange: (String) -> Unit) {
		// A null value shows as an empty field.
		val valueStr = value ?: ""
		Column(Modifier.padding(horizontal = getDpResource(Res.dimen.padding))) {
			// The caller's modifier goes on the TextField, not on the padded Column. The spacer
			// below adds a gap of the fill dimension.
			TextField(valueStr, onValueChange,
					modifier = modifier.fillMaxWidth(),
					label = label?.let { { Text(it) } }, placeholder = hint?.let { { Text(it) } },
					keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences))
			Spacer(Modifier.height(getDpResource(Res.dimen.fill)))
		}
	}

	@Composable
	fun textInputWithState(modifier: Modifier, inputState: StringState, label: String?,
								   hint: String?) {
		// The state is read on each composition and every edit goes back through setState, so the
		// field shows whatever the state holds on the next composition.
		val state = inputState.getState()
		textInput(modifier, label, hint, state, { inputState.setState(it) })
	}

	// A long press runs onClick; a tap runs trailingAction, which also shows the trailing icon.
	@OptIn(ExperimentalFoundationApi::class)
	@Composable fun labeledRow(
			icon: Painter? = null,
			iconTint: Color = MaterialTheme.colorScheme.primary,
			label: String,
			subtitle: String? = null,
			subtitleTint: Color = Color.Unspecified,
			enabled: Boolean = true,
			onClick: (() -> Unit)? = null,
			trailingAction: (() -> Unit)? = null) {
		// Only built when trailingAction is given. Without it the tap handler is an empty lambda,
		// so taps do nothing while long presses still run onClick.
		val clickAction = trailingAction?.let { rememberClickAction(it) }
		// enabled turns off both the tap and the long-press handling.
		Row(Modifier.combinedClickable(enabled = enabled, onLongClick = onClick, onClick = clickAction ?: {})
				.padding(horizontal = getDpResource(Res.dimen.padding), vertical = getDpResource(Res.dimen.fill))
				.defaultMinSize(minHeight = 48.dp),
			verticalAlignment = Alignment.CenterVertically) {
			if (icon!=null) {
				Icon(icon, label, Modifier.defaultMinSize(minWidth = 24.dp), iconTint)
				Spacer(modifier = Modifier.width(getDpResource(Res.dimen.half_padding)))
			}
			// weight(1f) gives the texts all the width left over after the icons, so long labels
			// and subtitles stay on one line and end in an ellipsis.
			Column(modifier = Modifier.weight(1f)) {
				Text(label, overflow = TextOverflow.Ellipsis, maxLines = 1)
				if (subtitle != null) {
					Text(subtitle,
							color = subtitleTint,
							overflow = TextOverflow.Ellipsis,
							maxLines = 1,
							style = MaterialTheme.typography.bodySmall)
				}
			}
			if (trailingAction != null) {
				Spacer(modifier = Modifier.width(getDpResource(Res.dimen.half_padding)))
				// The settings icon appears exactly when a tap action exists, and it reuses label
				// as its content description.
				Icon(painterResource(Res.drawable.settings), label, tint = MaterialTheme.colorScheme.primary)
			}
		}
	}

	@Composable
	fun toggleRow(
			icon: Painter? = null,
			iconTint: Color = MaterialTheme.colorScheme.primary,
			key: String, value: Boolean,
			onCheckedChange: (Boolean) -> Unit) {
		// Only the Switch reacts to input; the row itself has no click handler. key serves as both
		// the visible text and the icon's content description.
		Row(Modifier.padding(horizontal = getDpResource(Res.dimen.padding), vertical = getDpResource(Res.dimen.fill))
				.defaultMinSize(minHeight = 48.dp),
				verticalAlignment = Alignment.CenterVertically) {
			if (icon!=null) {
				Icon(icon, key, Modifier.defaultMinSize(minWidth = 24.dp), iconTint)
				Spacer(modifier = Modifier.width(getDpResource(Res.dimen.half_padding)))
			}
			// weight(1f) pushes the switch to the end of the row.
			Text(key, Modifier.weight(1f))
			Spacer(modifier = Modifier.width(getDpResource(Res.dimen.fill)))
			Switch(checked = value, onCheckedChange = onCheckedChange)
		}
	}

	@Composable
	fun showCaption(text: String) {
		// Uses the full padding on the sides, half_padding above and fill below.
		Text(text, modifier = Modifier.padding(start = getDpResource(Res.dimen.padding),
				top = getDpResource(Res.dimen.half_padding),
				end = getDpResource(Res.dimen.padding),
				bottom = getDpResource(Res.dimen.fill)),
				style = MaterialTheme.typography.titleSmall)
	}

	@Composable
	fun outlinedTextField(modifier: Modifier = Modifier, label: String, value: String?,
						  hint: String? = null, visualTransformation: VisualTransformation =
								  VisualTransformation.None, enabled: Boolean = true,
						  readOnly: Boolean = false,
						  keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
						  keyboardActions: KeyboardActions = KeyboardActions.Default,
						  onValueChange: (String) -> Unit) {
		// The padding sits on this Column, while the caller's modifier goes on the TextField.
		Column(modifier = Modifier.padding(horizontal = getDpResource(Res.dimen.padding))) {
			// A non-blank hint acts as an error message: it puts the field into its error state
			// and is shown under it in the error color. A null or blank hint shows neither.
			TextField(
					value = value ?: "",
					onValueChange = onValueChange,
					modifier = modifier.fillMaxWidth(),
					enabled = enabled,
					readOnly = readOnly,
					 label = { Text(label) },
					 isError = !hint.isNullOrBlank(),
					visualTransformation = visualTransformation,
					 keyboardOptions = keyboardOptions,
					 keyboardActions = keyboardActions
			)
			Spacer(Modifier.height(getDpResource(Res.dimen.fill)))
			if (!hint.isNullOrBlank()) {
				Text(hint, color = MaterialTheme.colorScheme.error)
				Spacer(Modifier.height(getDpResource(Res.dimen.fill)))
			}
		}
	}

	@Composable
	fun stateTextField(controlTextFieldState: StringState, label: String, hint: String?,
					   visualTransformation: VisualTransformation, enabled: Boolean = true,
					   keyboardOptions: KeyboardOptions = KeyboardOptions(),
					   keyboardActions: KeyboardActions = KeyboardActions.Default) {
		val value = controlTextFieldState.getState()
		// This call always passes its own keyboardOptions, so outlinedTextField's ImeAction.Next
		// default never applies here. Unless the caller supplies options, the plain
		// KeyboardOptions() is used.
		outlinedTextField(
				label = label,
				value = value, hint = hint, visualTransformation = visualTransformation, enabled = enabled,
				keyboardOptions = keyboardOptions, keyboardActions = keyboardActions,
				onValueChange = { controlTextFieldState.setState(it) })
	}

	/** A row with [title] over its [value]; a tap runs [onClick]. */
	@Composable
	fun Item(title: String, value: String, onClick: () -> Unit) = labeledRow(label = title, subtitle = value, trailingAction = onClick)
}
