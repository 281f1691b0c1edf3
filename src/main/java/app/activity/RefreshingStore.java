/*
 * A BaseRequestHandler subtype that also declares FlowProvider, so its getState() can feed the
 * combiners that read it.
 */
package app.activity;

import app.bridge.DataSource;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshingStore extends BaseRequestHandler implements FlowProvider {
    public RefreshingStore(DataSource dataSource, CoroutineScope scope, Object initialValue) {
        super(dataSource, scope, initialValue);
    }
}
