package app.session;

/**
 * Marker for components that provide session dependencies.
 */
public interface SessionComponent {
}
