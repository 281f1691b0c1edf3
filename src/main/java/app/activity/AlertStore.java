package app.activity;

import app.bridge.DataSource;
import ec.J_2;

/**
 * Adds nothing to BaseRequestHandler; all arguments pass through unchanged.
 */
public final class AlertStore extends BaseRequestHandler {
    public AlertStore(DataSource dataSource, J_2 scope, Object initialValue) {
        super(dataSource, scope, initialValue);
    }
}
