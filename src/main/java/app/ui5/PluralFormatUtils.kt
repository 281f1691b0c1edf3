/*
 * Provides a Modifier that registers a field with Compose autofill and requests or cancels
 * autofill as its focus changes. It also provides a composable that joins plural-aware counts of
 * tests and suites with a formatted text into a single summary line.
 */
package app.ui5

import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import app.R

@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.withFillContent(autofillTypes: List<AutofillType>, onFill: (String) -> Unit): Modifier = composed {
    val autofill = LocalAutofill.current
    val autofillNode = AutofillNode(autofillTypes = autofillTypes, onFill = onFill)
    // The node's bounding box is refreshed on each layout pass, so the autofill service knows
    // where the field is in the window.
    LocalAutofillTree.current += autofillNode
    this
        .onGloballyPositioned { autofillNode.boundingBox = it.boundsInWindow() }
        .onFocusChanged { focusState ->
            autofill?.run {
                // When no autofill is available, focus changes do nothing.
                if (focusState.isFocused) requestAutofillForNode(autofillNode) else cancelAutofillForNode(autofillNode)
            }
        }
}

@Composable
fun formatPluralSummary(count: Int, criteria: Int, unauthorized: String): String {
    // Each count both selects the plural form and fills the number. With count 3 and criteria 1,
    // the result is the plural tests string, a space, the singular suite string, a comma and a
    // space, and then the formatted text.
    val suites = resources().getQuantityString(R.plurals.suite_tests, criteria, criteria)
    val tests = resources().getQuantityString(R.plurals.test_cases, count, count)
    return buildString {
        append(tests, " ", suites, ", ", formatText(unauthorized))
    }
}
