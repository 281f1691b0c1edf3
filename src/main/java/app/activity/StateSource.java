package app.activity;

/**
 * Common base: anything that exposes reactive state.
 */
public interface StateSource extends FlowProvider {
}
