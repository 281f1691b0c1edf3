/*
 * Sends one fixed event object to the host screen's formatter, picked by the kind given at
 * construction, and always returns Unit.
 */
package app.setup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionClickHandler implements Function0 {
    public final int kind;
    public final ScreenLayout host;

    public ActionClickHandler(ScreenLayout screenLayout, int i) {
        this.kind = i;
        this.host = screenLayout;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The formatter is fetched from the host when invoke runs, not when the handler is
                // built.
                this.host.getFormatter().invoke(FlightEvent.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.host.getFormatter().invoke(ContactDetailBlock.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.host.getFormatter().invoke(CloseEvent.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.host.getFormatter().invoke(SubmitEvent.INSTANCE);
                return Unit.INSTANCE;
            // Any kind other than 0 to 3, negative values included, sends ProfileSyncTask.
            default:
                this.host.getFormatter().invoke(ProfileSyncTask.INSTANCE);
                return Unit.INSTANCE;
        }
    }

}
