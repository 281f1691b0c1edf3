/*
 * Stores the arguments for one of two form calls and replays them when invoked with a composer.
 * The first constructor sets kind 0 and keeps a SelectorState plus Function1 and Function0
 * callbacks for InputFormScreen.showInputForm. The second sets kind 1 and keeps a FormFields with
 * two strings for its textInput method. Shared Object fields hold either set, so the casts in
 * invoke depend on kind matching the constructor used.
 */
package app.calnolin.ui;

import app.codec2.InputFormScreen;
import app.forms.FormFields;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import C0.e_2;
import C0.q_2;
import O0.r_2;

public final class ComposeBinding implements Function2 {
    public final int kind;
    public final r_2 lifecycle;
    public final String tag;
    /**
     * Holds a SelectorState for kind 0 or a FormFields for kind 1; label and extra switch types
     * the same way.
     */
    public final Object target;
    public final Function1 onEvent;
    public final Object label;
    public final Object extra;
    public final int flagsA;
    public final int flagsB;

    public ComposeBinding(r_2 modifier, String tag, SelectorState selectorState, Function1 onEvent, Function1 label, Function0 extra, int flagsA, int flagsB) {

    	this.kind = 0;

        this.lifecycle = modifier;
        this.tag = tag;
        this.target = selectorState;
        this.onEvent = onEvent;
        this.label = label;
        this.extra = extra;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    public ComposeBinding(FormFields formFields, r_2 modifier, String tag, String label, String extra, Function1 onEvent, int flagsA, int flagsB) {

    	this.kind = 1;

        this.target = formFields;
        this.lifecycle = modifier;
        this.tag = tag;
        this.label = label;
        this.extra = extra;
        this.onEvent = onEvent;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    /**
     * changedObject must be an Integer or the cast throws; both branches then derive the passed
     * flags from flagsA with its low bit forced on, so flagsA = 4 reaches e_2.O as 5, while flagsB
     * is passed as is.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        q_2 composer = (q_2) composerObject;
        int intValue = ((Integer) changedObject).intValue();

        switch (kind) {
            case 0: {
            	intValue = e_2.O(this.flagsA | 1);
            	Function0 function0 = (Function0) this.extra;

            	int flags = this.flagsB;

            	InputFormScreen.showInputForm(this.lifecycle, this.tag, (SelectorState) this.target, this.onEvent, (Function1) this.label, function0, composer, intValue, flags);

                return Unit.INSTANCE;
            }
            default: {
                int updatedFlags = e_2.O(this.flagsA | 1);
                Function1 function1 = this.onEvent;

                int flags = this.flagsB;

                ((FormFields) this.target).textInput(this.lifecycle, this.tag, (String) this.label, (String) this.extra, function1, composer, updatedFlags, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
