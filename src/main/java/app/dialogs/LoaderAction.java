/*
 * Turns a stored title and an id into a deferred action: invoking it hands the callback an
 * OnShowInfo event holding the title and two integer ids, and returns Unit.
 */
package app.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import collections.ListBuilders;

public final class LoaderAction implements Function0 {
    public final int classId;
    public final Function1 callback;
    public final String title;

    public LoaderAction(int classId, String title, Function1 callback) {
        this.classId = classId;
        this.callback = callback;
        this.title = title;
    }

    @Override
    public final Object invoke() {
        // Id 0 builds this package's OnShowInfo; every other id, negative included, builds
        // app.setup.ui.OnShowInfo with a different pair of ids.
        switch (this.classId) {
            case 0:
                this.callback.invoke(new OnShowInfo(this.title, ListBuilders.listOfElements(new Integer[]{2131755048, 2131755041})));
                return Unit.INSTANCE;
            default:
                this.callback.invoke(new app.setup.ui.OnShowInfo(this.title, ListBuilders.listOfElements(new Integer[]{2131755050, 2131755044})));
                return Unit.INSTANCE;
        }
    }
}
