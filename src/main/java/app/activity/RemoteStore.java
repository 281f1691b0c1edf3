/*
 * A BaseRequestHandler subtype that passes its data source, scope and initial value to the base
 * untouched.
 */
package app.activity;

import app.bridge.DataSource;
import kotlinx.coroutines.CoroutineScope;

public final class RemoteStore extends BaseRequestHandler {
    public RemoteStore(DataSource dataSource, CoroutineScope scope, Object initialValue) {
        super(dataSource, scope, initialValue);
    }
}
