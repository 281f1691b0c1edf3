package app.activity;

import app.bridge.DataSource;
import ec.J_2;

/**
 * Adds nothing to BaseRequestHandler and also exposes its state as a FlowProvider.
 */
public final class RefreshingStore extends BaseRequestHandler implements FlowProvider {
    public RefreshingStore(DataSource dataSource, J_2 scope, Object initialValue) {
        super(dataSource, scope, initialValue);
    }
}
