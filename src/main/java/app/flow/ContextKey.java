/*
 * Singleton key for looking up one element type in a coroutine context.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;

public final class ContextKey implements CoroutineContext.Key<CoroutineContext.Element> {
    public static final ContextKey INSTANCE = new ContextKey();
}
