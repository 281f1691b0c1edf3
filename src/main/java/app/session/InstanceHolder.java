/*
 * Exposes one eagerly created, shared InstanceHolder through a static field.
 */
package app.session;

public final class InstanceHolder {
    public static final InstanceHolder instance = new InstanceHolder();
}
