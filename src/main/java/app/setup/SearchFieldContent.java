/*
 * Draws the parts of an input dialog built around a query field: kind 0 draws a discard button,
 * kind 1 a confirm button, and other kinds the query text field. All kinds share the query state
 * and an onClose callback. Callbacks built from them are remembered in the composer and rebuilt
 * only when onClose changes or nothing is stored yet, so recomposition reuses the same objects.
 */
package app.setup;

import recomposer.internal.Composer;
import recomposer.internal.ComposerEmpty;
import recomposer.internal.EmptyMarker;
import recomposer.internal.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.callbacks.CallbackAdapter;
import app.login.ActionCallback;
import app.ui.entry.ComposableLambdas;
import app.util.StringUtils;

import composables.ComposableLambda;

import input.KeyboardActions;
import input.KeyboardOptions;

import widgets.ButtonColumnLayout;
import widgets.TextFieldKt;

public final class SearchFieldContent implements Function2 {
    public final int kind;
    public final Function0 onClose;
    /**
     * Holds the query String for kind 1 and the text field. Kind 0 instead hands it to
     * DismissAction kind 0, which writes Boolean.FALSE into it.
     */
    public final MutableState queryState;

    public SearchFieldContent(Function0 function0, MutableState mutableState, int i) {
        this.kind = i;
        this.onClose = function0;
        this.queryState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(-1863795585);
                    // A changed onClose or an empty slot builds a new DismissAction; otherwise the
                    // stored one is reused.
                    boolean changed = composer.changed(onClose);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposerEmpty.marker) {
                        remembered = new DismissAction(onClose, queryState, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endGroup(false);
                    ButtonColumnLayout.button(onClick, null, false, null, null, null, null, null, null, EditScreenLambdas.discardButton, composer, 805306368, 510);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The confirm button is enabled only while the query is not blank. onClose is
                    // passed to it directly rather than remembered.
                    boolean enabled = !StringUtils.isBlank((String) queryState.getValue());
                    ComposableLambda label = ComposableLambdas.confirmLabel;
                    ButtonColumnLayout.button(onClose, null, enabled, null, null, null, null, null, null, label, composer, 805306368, 506);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String value = (String) queryState.getValue();
                    composer.startReplaceGroup(-215444761);
                    Object remembered = composer.rememberedValue();
                    EmptyMarker empty = ComposerEmpty.marker;
                    // The value-change callback is keyed on nothing, so it is built only when the
                    // slot is empty and keeps the first queryState it saw.
                    if (remembered == empty) {
                        remembered = new ActionCallback(queryState, 10);
                        composer.updateRememberedValue(remembered);
                    }
                    Function1 onValueChange = (Function1) remembered;
                    composer.endGroup(false);
                    KeyboardOptions keyboardOptions = new KeyboardOptions(1, null, 0, 7, 118);
                    composer.startReplaceGroup(-215435063);
                    // The done action is keyed on onClose, like the discard button, and wraps
                    // onClose in CallbackAdapter so the keyboard's done action calls it.
                    boolean changed = composer.changed(onClose);
                    Object rememberedAction = composer.rememberedValue();
                    if (changed || rememberedAction == empty) {
                        rememberedAction = new CallbackAdapter(onClose, 3);
                        composer.updateRememberedValue(rememberedAction);
                    }
                    Function1 onDone = (Function1) rememberedAction;
                    composer.endGroup(false);
                    // The field shows the current query and writes edits through the remembered
                    // callback, and its keyboard actions are given onDone.
                    TextFieldKt.textField(value, onValueChange, null, false, false, null, null, null, null, null, null, null, null,
                            false, null, keyboardOptions, new KeyboardActions(onDone, null, 62), true, 0, 0, null, null, null, composer, 48,
                            12779520, 0, 8159228);
                }
                return Unit.INSTANCE;
            }
        }
    }

}
