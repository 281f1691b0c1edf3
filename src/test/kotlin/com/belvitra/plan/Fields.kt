/*
 * Test helper that finds Compose text fields by walking an activity's views and each Compose
 * host's semantics tree, then sets a field's text through its SetText action, so fields without a
 * label of their own can still be filled by position.
 */
package com.belvitra.plan

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.belvitra.Screen

/** Text fields that show no label of their own: types into the [index]th field of the screen. */
fun typeInField(activity: Activity, index: Int, value: String) {
    Screen.settle()
    val fields = mutableListOf<SemanticsNode>()
    fun search(node: SemanticsNode) {
        // The search is depth-first with the parent before its children, so index 0 is the first
        // field in tree order.
        if (node.config.getOrNull(SemanticsActions.SetText) != null) fields += node
        node.children.forEach { search(it) }
    }
    fun walk(view: View) {
        if (view is ViewRootForTest) search(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(activity.window.decorView)
    // An index beyond the fields found throws IndexOutOfBoundsException.
    fields[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    Screen.settle()
}
