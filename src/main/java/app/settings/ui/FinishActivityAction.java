/*
 * A no-argument callback that finishes the NotificationsActivity it was built with and returns
 * Unit.
 */
package app.settings.ui;

import com.belvitra.settings.NotificationsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FinishActivityAction
        implements Function0 {
    public final int kind;
    public final NotificationsActivity activity;

    public FinishActivityAction(NotificationsActivity activity,
                                int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Both branches call finish on the same activity, and any kind value, not only 0 and 1,
        // lands in one of them, so kind does not change the behaviour.
        switch (this.kind) {
            case 0: {
                NotificationsActivity notificationsActivity = this.activity;
                notificationsActivity.finish();

                return Unit.a;
            }
            default: {
                NotificationsActivity notificationsActivity2 = this.activity;
                notificationsActivity2.finish();

                return Unit.a;
            }
        }
    }
}
