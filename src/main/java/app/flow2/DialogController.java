/*
 * Keeps track of the one TitleDialog it last showed through a FragmentManager. show dismisses any
 * remembered dialog, creates a new one with a title argument, and registers it under the dialog
 * class's simple name. dismiss uses the remembered instance and, if that throws
 * IllegalStateException, looks the dialog up by that same tag instead.
 */
package app.flow2;

import androidx.core.os.BundleKt;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dialogs.TitleDialog;

import kotlin.Pair;
import kotlin.jvm.internal.Reflection;

public final class DialogController {
    public final FragmentManager fragmentManager;
    public TitleDialog dialog = null;

    public DialogController(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public final void dismiss() {
        try {
            DialogFragment current = this.dialog;
            if (current != null) {
                current.dismiss();
            }
        } catch (IllegalStateException e) {
            // Falls back to the dialog registered under its class name.
            String tag = Reflection.getOrCreateKotlinClass(TitleDialog.class).getSimpleName();
            Fragment fragment = this.fragmentManager.findFragmentByTag(tag);
            DialogFragment existing;
            if (fragment instanceof TitleDialog) {
                existing = (TitleDialog) fragment;
            } else {
                existing = null;
            }
            if (existing != null) {
                existing.dismiss();
            }
        }
        // The reference is cleared on both paths, so a later show does not try to dismiss a stale
        // dialog.
        this.dialog = null;
    }

    public final void show(String str) {
        DialogFragment current = this.dialog;
        if (current != null) {
            current.dismiss();
        }
        TitleDialog titleDialog = new TitleDialog();
        titleDialog.setArguments(BundleKt.bundleOf(new Pair<>("title", str)));
        String tag = Reflection.getOrCreateKotlinClass(TitleDialog.class).getSimpleName();
        titleDialog.show(this.fragmentManager, tag);
        this.dialog = titleDialog;
    }
}
