/*
 * Collector that accepts Unit emissions and does nothing with them.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NoOpCollector implements flows.ValueCollector {

    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public final Object invoke(Object value, Continuation continuation) {
        // The cast makes a non-Unit value fail with ClassCastException.
        Unit unit = (Unit) value;
        return Unit.INSTANCE;
    }

}
