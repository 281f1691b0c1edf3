/*
 * A coroutine context element that receives uncaught coroutine exceptions through j0 and drops
 * them without any further handling.
 */
package app.locator;

import ec.E_2;
import ec.F_2;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class ErrorHandler extends AbstractCoroutineContextElement implements F_2 {

    public final AppService service;

    public ErrorHandler(AppService appService) {
        // E_2.d is passed as this element's context key, so it occupies that key's slot in any
        // CoroutineContext it is added to.
        super(E_2.d);
        this.service = appService;
    }

    @Override
    public final void j0(CoroutineContext context, Throwable exception) {
        // Uncaught exceptions are ignored.
    }
}
