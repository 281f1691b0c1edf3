/*
 * A no-argument callback that forwards a button press to a ButtonUiState's onPerform as one of two
 * singleton events, chosen by kind.
 */
package app.dialogs.content;

import app.alert2.ButtonUiState;
import app.alert2.PrimaryEvent;
import app.alert2.SecondaryEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateAction implements Function0 {

    public final int kind;
    public final ButtonUiState viewModel;

    public NavigateAction(ButtonUiState viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 both send PrimaryEvent; any other kind, including negatives, sends
        // SecondaryEvent.
        switch (this.kind) {
            case 0: {
                this.viewModel.onPerform.invoke(PrimaryEvent.INSTANCE);
                return Unit.a;
            }
            case 1: {
                this.viewModel.onPerform.invoke(PrimaryEvent.INSTANCE);
                return Unit.a;
            }
            default: {
                this.viewModel.onPerform.invoke(SecondaryEvent.INSTANCE);
                return Unit.a;
            }
        }
    }
}
