/*
 * Abstract callback with one method, invoke, which takes no arguments and returns nothing.
 */
package app.codec2;

public abstract class ActionCallback {
    public abstract void invoke();
}
