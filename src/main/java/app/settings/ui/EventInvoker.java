/*
 * Turns a click into a settings event chosen by kind and passes it to the SettingsState owner's
 * onEvent callback, returning Unit. Kinds 0 to 11 send shared INSTANCE singletons, so repeated
 * clicks send the identical object. Every other kind, which ButtonContent uses as 12, builds a new
 * ResetPasswordAction each time.
 */
package app.settings.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * @noinspection ClassCanBeRecord
 */
public final class EventInvoker
        implements Function0 {
    public final int kind;
    public final SettingsState owner;

    public EventInvoker(SettingsState owner,
                        int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Several kinds send the same event: 3, 4 and 5 all send ToggleAction, and 9, 10 and 11
        // all send SelectAction.
        switch (this.kind) {
            case 0: {
                this.owner.onEvent.invoke(StartLocationRepository.INSTANCE);

                return Unit.a;
            }
            case 1: {
                this.owner.onEvent.invoke(ActivitiesEndpoint.INSTANCE);

                return Unit.a;
            }
            case 2: {
                this.owner.onEvent.invoke(PreStartPresenter.INSTANCE);

                return Unit.a;
            }
            case 3: {
                this.owner.onEvent.invoke(ToggleAction.INSTANCE);

                return Unit.a;
            }
            case 4: {
                this.owner.onEvent.invoke(ToggleAction.INSTANCE);

                return Unit.a;
            }
            case 5: {
                this.owner.onEvent.invoke(ToggleAction.INSTANCE);

                return Unit.a;
            }
            case 6: {
                this.owner.onEvent.invoke(ClearAction.INSTANCE);

                return Unit.a;
            }
            case 7: {
                this.owner.onEvent.invoke(FlowProvider.INSTANCE);

                return Unit.a;
            }
            case 8: {
                this.owner.onEvent.invoke(PlannedTasksRepository.INSTANCE);

                return Unit.a;
            }
            case 9: {
                this.owner.onEvent.invoke(SelectAction.INSTANCE);

                return Unit.a;
            }
            case 10: {
                this.owner.onEvent.invoke(SelectAction.INSTANCE);

                return Unit.a;
            }
            case 11: {
                this.owner.onEvent.invoke(SelectAction.INSTANCE);

                return Unit.a;
            }
            default: {
                // emailOrDefault is read when the click happens, not when this invoker was
                // created, so the owner's current value is used.
                SettingsState owner = this.owner;
                owner.onEvent.invoke(new ResetPasswordAction(owner.emailOrDefault));

                return Unit.a;
            }
        }
    }
}
