package app.flow;

import kotlin.coroutines.CoroutineContext;

/**
 * A single shared key that identifies this element in a coroutine context.
 */
public final class ContextKey implements CoroutineContext.Key<Object> {
    public static final ContextKey INSTANCE = new ContextKey();
}
