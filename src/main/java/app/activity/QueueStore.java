/*
 * A BaseRepository subtype; its constructor passes the data source, scope, initial value, rate
 * limit, interval and retry count straight through.
 */
package app.activity;

import app.bridge.DataSource;
import app.coroutine.RateLimit;
import kotlinx.coroutines.CoroutineScope;

public final class QueueStore extends BaseRepository {
    public QueueStore(DataSource dataSource, CoroutineScope scope,
                      Object initialValue, RateLimit rateLimit, long interval, int maxRetries) {
        super(dataSource, scope, initialValue, rateLimit, interval, maxRetries);
    }
}
