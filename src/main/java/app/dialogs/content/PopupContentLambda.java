/*
 * Composable content for a confirmation popup, in two layers selected by kind. Kind 1 (second
 * constructor) builds a dismiss action over visibleState and hands BluetoothPermissionKt.wrap an
 * inner kind 0 instance carrying the same three values. Kind 0 (first constructor) first consumes
 * a pending showDialogState request, then assembles title, message, confirm and optional extra
 * content and shows ConfirmDialog. The two constructors take their arguments in different orders
 * but fill the same fields.
 */
package app.dialogs.content;

import app.actions.ScreenLambda;

import app.selrera.ButtonResetEvent;
import app.selrera.ButtonState;

import app.calnolin.ui.FlagResetAction;

import app.ui5.BluetoothPermissionKt;
import app.ui5.ConfirmDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PopupContentLambda implements Function2 {

    public final int kind;
    public final ButtonState callbacks;
    public final C0.i0_2 visibleState;
    public final C0.i0_2 showDialogState;

    public PopupContentLambda(
            ButtonState callbacks,
            C0.i0_2 visibleState,
            C0.i0_2 showDialogState
    ) {
        this.kind = 0;
        this.callbacks = callbacks;
        this.visibleState = visibleState;
        this.showDialogState = showDialogState;
    }

    public PopupContentLambda(
            C0.i0_2 onDismiss,
            ButtonState button,
            C0.i0_2 handler
    ) {
        this.kind = 1;
        this.visibleState = onDismiss;
        this.callbacks = button;
        this.showDialogState = handler;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (this.kind) {
            case 0: {
                C0.q_2 composer = (C0.q_2) o1;
                // When the second argument's low two bits equal 2 and composer.G() is true, the
                // body is skipped and only composer.T() runs.
                if ((((Number) o2).intValue() & 3) == 2 && composer.G()) {
                    composer.T();
                    break;
                }
                C0.i0_2 showDialog = this.showDialogState;
                // A true showDialogState sends ButtonResetEvent and is reset to false right away,
                // so the next pass does not send the event again.
                if (((Boolean) showDialog.getValue()).booleanValue()) {
                    this.callbacks.perform.invoke(ButtonResetEvent.INSTANCE);
                    showDialog.setValue(Boolean.FALSE);
                }
                C0.i0_2 popupFlag = this.visibleState;
                composer.Z(918349018);
                boolean popupFlagChanged = composer.f(popupFlag);
                Object popupFlagValue = composer.P();
                // The FlagResetAction is made only when composer.f reports that popupFlag changed,
                // or when the slot from composer.P() still equals C0.m_2.a. It is then stored with
                // j0, so later passes reuse the same dismiss callback.
                if (popupFlagChanged || popupFlagValue == C0.m_2.a) {
                    popupFlagValue = new FlagResetAction(popupFlag, 16);
                    composer.j0(popupFlagValue);
                }
                Function0 dismissCallback = (Function0) popupFlagValue;
                composer.q(false);
                K0.c_2 titleLambda =
                        K0.h_2.b(1808812569, new StatusTextLambda(this.callbacks, 0), composer);
                K0.c_2 messageLambda =
                        K0.h_2.b(-193299173, new ScreenLambda(popupFlag, 25), composer);
                K0.c_2 confirmLambda =
                        K0.h_2.b(-1194355044, new StatusTextLambda(this.callbacks, 1), composer);
                composer.Z(918414518);
                boolean isConnected = this.callbacks.connected;
                // The extra action exists only while callbacks.connected is true; otherwise null
                // is passed to ConfirmDialog.show in that position.
                K0.c_2 extraLambda = isConnected ?
                        K0.h_2.b(-586324203, new StatusTextLambda(this.callbacks, 2), composer) :
                        null;
                composer.q(false);
                ConfirmDialog.show(
                        dismissCallback,
                        titleLambda,
                        null,
                        messageLambda,
                        confirmLambda,
                        extraLambda,
                        null,
                        0L,
                        0L,
                        null,
                        composer,
                        27696,
                        964
                );
                break;
            }
            default: {
                C0.q_2 composer = (C0.q_2) o1;
                if ((((Number) o2).intValue() & 3) == 2 && composer.G()) {
                    composer.T();
                    break;
                }
                C0.i0_2 outerState = this.visibleState;
                composer.Z(1612035131);
                boolean changedState = composer.f(outerState);
                Object nestedState = composer.P();
                // Same reuse rule as kind 0, but with FlagResetAction kind 15 instead of 16.
                if (changedState || nestedState == C0.m_2.a) {
                    nestedState = new FlagResetAction(outerState, 15);
                    composer.j0(nestedState);
                }
                Function0 dismiss = (Function0) nestedState;
                composer.q(false);
                K0.c_2 content =
                        K0.h_2.b(331280337, new PopupContentLambda(this.callbacks, outerState, this.showDialogState), composer);
                BluetoothPermissionKt.wrap(dismiss, content, composer, 48);
                break;
            }
        }
        return Unit.a;
    }
}
