/*
 * Abstract base for dispatchers that keep one result callback, fixed at construction, and leave
 * dispatch, execute and buildDestination to subclasses.
 */
package app.dispatch2;

import app.flow3.ButtonCacheHolder;
import app.value.ColorDefaults;

import kotlin.jvm.functions.Function1;

public abstract class BaseDispatcher {
    public final Function1 onResult;

    public BaseDispatcher(Function1 function1) {
        this.onResult = function1;
    }

    public abstract void dispatch(ButtonCacheHolder buttonCacheHolder);

    public abstract ColorDefaults buildDestination(Function1 function1);

    public abstract void execute(ButtonCacheHolder buttonCacheHolder);
}
