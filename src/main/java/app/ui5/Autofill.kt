/*
 * Wraps a field in a composed modifier that builds one AutofillNode, keeps it in the composition's
 * autofill tree while the field is composed, and updates its window bounds on each layout pass.
 * Focus changes then start or cancel autofill for that node.
 */
package app.ui5

import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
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

/**
 * Registers the field with the platform autofill service for [autofillTypes]. Autofill is
 * requested while the field has focus, and a filled value is handed to [onFill].
 */
@Suppress("DEPRECATION")
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.autofill(autofillTypes: List<AutofillType>, onFill: (String) -> Unit): Modifier = composed {
    // The node is remembered by autofillTypes alone, so an onFill passed later with the same types
    // does not replace the node's first callback.
    val node = remember(autofillTypes) { AutofillNode(autofillTypes = autofillTypes, onFill = onFill) }
    val autofill = LocalAutofill.current
    val tree = LocalAutofillTree.current
    // Keyed on the node: a new list of types adds the new node, and onDispose takes the old one
    // out of the tree.
    DisposableEffect(node) {
        tree += node
        onDispose { tree.children.remove(node.id) }
    }
    this
        .onGloballyPositioned { node.boundingBox = it.boundsInWindow() }
        .onFocusChanged { focusState ->
            autofill?.run {
                // When LocalAutofill is null, focus changes do nothing.
                if (focusState.isFocused) requestAutofillForNode(node) else cancelAutofillForNode(node)
            }
        }
}
