/*
 * Ties the data source and the initial value to the same element type T before passing both, with
 * the scope, to BaseRequestHandler.
 */
package app.activity;

import app.bridge.DataSource;
import kotlinx.coroutines.CoroutineScope;

public final class CachedRepository<T> extends BaseRequestHandler<T> {
    public CachedRepository(DataSource<T> dataSource, CoroutineScope scope, T initialValue) {
        super(dataSource, scope, initialValue);
    }
}
