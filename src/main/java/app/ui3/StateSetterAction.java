/*
 * A no-argument callback that acts on the one MutableState it was built with, with the behaviour
 * picked by index. Most indices write a fixed value, either Boolean true or false or an
 * ActivityFilter (5 ALL, 6 PLANNED, 7 FAVOURITES), and return Unit. Others read the state and
 * return what they find: whether an Activity2 is alerted, a User's organisations, a
 * UserPreferences orgCode, an Activity2's site, or a List's size. Indices 25 and 26 send
 * SettingsClicked or RefreshClicked to a HomeState's perform. The cast in each branch fixes the
 * type the state must hold for that index.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.data.models.Activity2;
import app.data.models.User;
import app.data.models.UserPreferences;
import app.calnolin.ui.HomeState;
import app.calnolin.ui.RefreshClicked;
import app.calnolin.ui.SettingsClicked;

import java.util.List;

import recomposer.internal.MutableState;

public final class StateSetterAction implements Function0 {
    public final int index;
    public final MutableState state;

    public StateSetterAction(MutableState mutableState, int i) {
        this.index = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(ActivityFilter.ALL);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(ActivityFilter.PLANNED);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(ActivityFilter.FAVOURITES);
                return Unit.INSTANCE;
            case 8:
                // A null activity gives false instead of throwing.
                Activity2 activity2 = (Activity2) this.state.getValue();
                return Boolean.valueOf(activity2 != null && activity2.isAlerted());
            case 9:
                // A null user gives null, not an empty list.
                User user = (User) this.state.getValue();
                if (user != null) {
                    return user.organisations;
                }
                return null;
            // Unlike 9 and 11 there is no null check here, so the state must hold a non-null
            // UserPreferences.
            case 10:
                return ((UserPreferences) this.state.getValue()).orgCode;
            case 11:
                Activity2 activity22 = (Activity2) this.state.getValue();
                if (activity22 != null) {
                    return activity22.site;
                }
                return null;
            case 12:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // The state holds a HomeState here; the click goes through its perform function and
            // the state itself is not written.
            case 25:
                ((HomeState) this.state.getValue()).perform.invoke(SettingsClicked.INSTANCE);
                return Unit.INSTANCE;
            case 26:
                ((HomeState) this.state.getValue()).perform.invoke(RefreshClicked.INSTANCE);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Index 28 and every other index return the list size as an Integer; the state must
            // hold a non-null List.
            case 28:
                return Integer.valueOf(((List) this.state.getValue()).size());
            default:
                return Integer.valueOf(((List) this.state.getValue()).size());
        }
    }
}
