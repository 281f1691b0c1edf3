package app.activity;

import app.bridge.DataSource;
import app.data.models.UserPreferences;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The user's app preferences: the warning, phone-motion and panic-button settings, the location
 * provider and the like.
 */
public final class SessionStore extends BaseRequestHandler<UserPreferences> {
    public SessionStore(DataSource<UserPreferences> dataSource, CoroutineScope scope, UserPreferences initialValue) {
        super(dataSource, scope, initialValue);
    }

    /** The preferences as they change, starting with the stored ones. */
    public final StateFlow<UserPreferences> getUserPreferences() {
        return stateFlow();
    }
}
