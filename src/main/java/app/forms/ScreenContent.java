/*
 * Composes one clickable element around a stored no-argument action, with the variant choosing
 * both the element and its label lambda. Most variants pass the action to AppButtons.ActionButton
 * with a different label. Variant 0 uses T1_2.h, variant 15 an icon built by e1_2.a from
 * NavigationIcon.rememberClick, and values above 15 or below 0 use T1_2.l. Variants 6 and 10
 * compose a whole ConfirmDialog whose confirm slot is another ScreenContent built on the same
 * action.
 */
package app.forms;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import dialog.ActionLambdas;
import dialog.ButtonLambdas;
import dialog.DialogActionLambdas;
import dialog.DialogLambdas;
import dialog.IconLambdas;
import entry.ComposableLambdas;
import app.ui5.AppButtons;
import app.ui5.ConfirmDialog;
import ui.NavigationIcon;

import s0.e1_2;

import y0.T1_2;

public final class ScreenContent implements Function2 {
    // Selects which button, icon or dialog is composed around the action.
    public final int variant;
    /**
     * The action run on click; only variant 0 checks it for null, and every other variant passes
     * it on unchecked.
     */
    public final Function0 content;

    public ScreenContent(Function0 function0, int variant) {
        this.variant = variant;
        this.content = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        C0.q_2 composer = (C0.q_2) obj;
        // When the low two bits of the int argument equal 2 and composer.G() is true, only
        // composer.T() runs and no variant is composed.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.G()) {
            composer.T();
        } else {
            switch (variant) {
                case 0:
                    {
                        Function0 function0 = this.content;
                        // A null action in variant 0 composes nothing at all, rather than a button
                        // without a click.
                        if (function0 != null) {
                            T1_2.h(function0, null, false, null, null, ButtonComposableCache.ButtonPrimaryLambda, composer, 196608, 30);
                        }
                        break;
                    }
                case 1:
                    // Variants 1 to 14, except 6 and 10, differ only in the label lambda passed at
                    // this position.
                    AppButtons.ActionButton(this.content, null, false, null, ButtonLambdas.LabelLambda, composer, 805306368, 510);
                    break;
                case 2:
                    AppButtons.ActionButton(this.content, null, false, null, DialogActionLambdas.ConfirmActionLambda, composer, 805306368, 510);
                    break;
                case 3:
                    AppButtons.ActionButton(this.content, null, false, null, DialogLambdas.OpenLabelLambda, composer, 805306368, 510);
                    break;
                case 4:
                    AppButtons.ActionButton(this.content, null, false, null, DialogLambdas.CloseLabelLambda, composer, 805306368, 510);
                    break;
                case 5:
                    AppButtons.ActionButton(this.content, null, false, null, DialogLambdas.FirstConfirmLabelLambda, composer, 805306368, 510);
                    break;
                case 6:
                    {
                        // The confirm button reuses this class with variant 5.
                        Function0 function0 = this.content;
                        // Each time this branch runs, it creates a new ScreenContent with variant
                        // 5 and wraps it through K0.h_2.b with its own constant. The same action
                        // is both the dialog's first argument and the click of the nested confirm
                        // button.
                        ConfirmDialog.Dialog(function0, K0.h_2.b(1845599812, new ScreenContent(function0, 5), composer), null, null,
                                DialogLambdas.FirstTitleLambda, DialogLambdas.FirstTextLambda, null, 0L, 0L, null, composer, 221232, 972);
                        break;
                    }
                case 7:
                    AppButtons.ActionButton(this.content, null, false, null, DialogLambdas.ConfirmLabelLambda, composer, 805306368, 510);
                    break;
                case 8:
                    AppButtons.ActionButton(this.content, null, false, null, DialogLambdas.DismissLabelLambda, composer, 805306368, 510);
                    break;
                case 9:
                    AppButtons.ActionButton(this.content, null, false, null, DialogLambdas.SecondConfirmLabelLambda, composer, 805306368, 510);
                    break;
                case 10:
                    {
                        // The confirm button reuses this class with variant 9.
                        Function0 function0 = this.content;
                        // Mirrors variant 6, but nests variant 9, uses a different constant and
                        // takes the second title and text lambdas.
                        ConfirmDialog.Dialog(function0, K0.h_2.b(-1514087490, new ScreenContent(function0, 9), composer), null, null,
                                DialogLambdas.SecondTitleLambda, DialogLambdas.SecondTextLambda, null, 0L, 0L, null, composer, 221232, 972);
                        break;
                    }
                case 11:
                    AppButtons.ActionButton(this.content, null, false, null, DialogLambdas.ButtonLabelLambda, composer, 805306368, 510);
                    break;
                case 12:
                    AppButtons.ActionButton(this.content, null, false, null, ActionLambdas.ActionLabelLambda, composer, 805306368, 510);
                    break;
                case 13:
                    AppButtons.ActionButton(this.content, null, false, null, ActionLambdas.SecondaryLabelLambda, composer, 805306368, 510);
                    break;
                case 14:
                    AppButtons.ActionButton(this.content, null, false, null, ActionLambdas.TertiaryLabelLambda, composer, 805306368, 510);
                    break;
                case 15:
                    // Unlike the other variants, the action first goes through
                    // NavigationIcon.rememberClick, and only its result reaches e1_2.a.
                    e1_2.a(NavigationIcon.rememberClick(this.content, composer), null, false, null, IconLambdas.IconLambda, composer, 24576, 14);
                    break;
                // Taken for variants 16 and above and for any negative variant.
                default:
                    T1_2.l(this.content, null, false, null, null, null, null, null, null, ComposableLambdas.ButtonLabelLambda, composer, 805306368, 510);
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
