/*
 * Re-runs the permission dialog content composable. The nine values captured at construction are
 * passed back into PermissionRationaleDialogs.PermissionDialogContent, together with the composer
 * given to invoke.
 */
package app.dialog;

import C0.e_2;
import C0.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui5.PermissionRationaleDialogs;

/**
 * Restart lambda that invokes {@link PermissionRationaleDialogs#PermissionDialogContent}
 * again with the captured arguments.
 */
public final class ActionRowLambda implements Function2 {
    public final boolean enabled;
    public final boolean visible;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final String primaryText;
    public final String secondaryText;
    public final boolean checked;
    public final String tag;
    /**
     * Flags captured from the first call. invoke sets their lowest bit before passing them on and
     * never changes the stored field.
     */
    public final int startFlags;

    public ActionRowLambda(boolean enabled, boolean visible, Function0 onClick, Function0 onLongClick, String primaryText, String secondaryText, boolean checked, String tag, int startFlags) {
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.checked = checked;
        this.tag = tag;
        this.startFlags = startFlags;
    }

    @Override
    public final Object invoke(Object arg, Object changed) {
        // The second argument is read only through intValue(), so a null or non-Integer value
        // throws. Its number is ignored, and startFlags is used instead.
        q_2 composer = (q_2) arg;
        ((Integer) changed).intValue();
        // Bit 0 is forced on before the value goes through e_2.O. For example, startFlags 6
        // becomes 7, and 1 stays 1.
        int changedFlags = e_2.O(this.startFlags | 1);
        PermissionRationaleDialogs.PermissionDialogContent(this.enabled, this.visible, this.onClick, this.onLongClick, this.primaryText, this.secondaryText, this.checked, this.tag, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
