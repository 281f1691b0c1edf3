/*
 * A BaseRequestHandler subtype; its data source, scope and initial value go to the base
 * constructor as given.
 */
package app.activity;

import app.bridge.DataSource;
import kotlinx.coroutines.CoroutineScope;

public final class CompositionLocal extends BaseRequestHandler {
    public CompositionLocal(DataSource dataSource, CoroutineScope scope, Object initialValue) {
        super(dataSource, scope, initialValue);
    }
}
