/*
 * A BaseRepository subtype that also declares ItemSource, so it can be passed as one, and that
 * forwards all six constructor arguments to the base.
 */
package app.activity;

import app.bridge.DataSource;
import app.coroutine.RateLimit;
import kotlinx.coroutines.CoroutineScope;

public final class SearchStore extends BaseRepository implements ItemSource {
    public SearchStore(DataSource dataSource, CoroutineScope scope,
                       Object initialValue, RateLimit rateLimit, long interval, int maxRetries) {
        super(dataSource, scope, initialValue, rateLimit, interval, maxRetries);
    }
}
