/*
 * Holds a static hint check for text input, plus abstract hooks over E3 node types that subclasses
 * must supply: merging nodes, values and ranges, linking a child to a parent, and setting an owner
 * thread.
 */
package app.ui5;

import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

public abstract class InputHintHelper {
    public static void checkHintAndParents(
            final InputConnection fic, EditorInfo outAttrs, TextView v) {
        if (fic != null) {
            if (outAttrs.hintText == null) {
                // walks up the view parents without using them
                ViewParent p = v.getParent();
                // The loop stops at the first parent that is not a View, and it runs only when a
                // connection exists and the editor has no hint text.
                while (p instanceof View) {
                    p = p.getParent();
                }
            }
        }
    }

    public abstract boolean tryMergeNodes(E3.i_2 owner, E3.h_2 left, E3.h_2 right);
    public abstract boolean tryMergeValues(E3.i_2 owner, Object left, Object right);
    public abstract boolean tryMergeRanges(E3.i_2 owner, E3.d_2 left, E3.d_2 right);

    public abstract void linkNodes(E3.h_2 parent, E3.h_2 child);

    public abstract void setOwnerThread(E3.h_2 startNode, Thread thread);
}
