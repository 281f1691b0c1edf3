package app.activity;

import app.bridge.DataSource;
import ec.J_2;

/**
 * Adds nothing to BaseRequestHandler; several state classes here read it as a source.
 */
public final class CompositionLocal extends BaseRequestHandler {
    public CompositionLocal(DataSource dataSource, J_2 scope, Object initialValue) {
        super(dataSource, scope, initialValue);
    }
}
