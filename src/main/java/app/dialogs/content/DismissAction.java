/*
 * Tells a dialog's button state that it was dismissed, then hides the dialog. It passes
 * DismissEvent.INSTANCE to the stored ButtonUiState's onPerform, then calls
 * BluetoothStatusKt.setDialogVisible with false on the stored dialogVisible cell.
 */
package app.dialogs.content;

import app.alert2.ButtonUiState;
import app.alert2.DismissEvent;

import app.codec2.BluetoothStatusKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0 {

    public final int kind;
    public final ButtonUiState viewModel;
    public final C0.i0_2 dialogVisible;

    public DismissAction(ButtonUiState viewModel, C0.i0_2 dialogVisible, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.dialogVisible = dialogVisible;
    }

    @Override
    public final Object invoke() {
        // Every value of kind runs the same two steps in the same order, so kind does not change
        // the outcome.
        switch (this.kind) {
            case 0: {
                this.viewModel.onPerform.invoke(DismissEvent.INSTANCE);
                BluetoothStatusKt.setDialogVisible(this.dialogVisible, false);
                return Unit.a;
            }
            default: {
                this.viewModel.onPerform.invoke(DismissEvent.INSTANCE);
                BluetoothStatusKt.setDialogVisible(this.dialogVisible, false);
                return Unit.a;
            }
        }
    }
}
