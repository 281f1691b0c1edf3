package app.activity;

import app.bridge.DataSource;
import app.coroutine.RateLimit;
import ec.J_2;

/**
 * Adds nothing to BaseRepository; every constructor argument passes through unchanged.
 */
public final class ListStore extends BaseRepository {
    public ListStore(DataSource dataSource, J_2 scope,
                     Object initialValue, RateLimit rateLimit, long interval, int maxRetries) {
        super(dataSource, scope, initialValue, rateLimit, interval, maxRetries);
    }
}
