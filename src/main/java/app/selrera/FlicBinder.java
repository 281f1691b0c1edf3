/*
 * Binder holding three SafeLazy values built from one Flic2Service. serviceLazy comes from
 * ServiceFactory kind 4 and is read by FlicEventListener as a DebouncedJob. clientLazy yields a
 * FlicEventListener and statusLazy a state flow, the choice set by ServiceProviderLambda's
 * argument order.
 */
package app.selrera;

import android.os.Binder;

import com.belvitra.button.calnolin.Flic2Service;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import app.compose2.SafeLazy;

public final class FlicBinder extends Binder {

    public final SafeLazy serviceLazy;
    public final SafeLazy clientLazy;
    public final SafeLazy statusLazy;

    public FlicBinder(Flic2Service service) {
        Function0 serviceFactory = new ServiceFactory(service, 4);
        this.serviceLazy = new SafeLazy(serviceFactory);

        Function0 statusLambda = new ServiceProviderLambda(this, service);
        this.clientLazy = new SafeLazy(statusLambda);

        Function0 eventFlowProvider = new ServiceProviderLambda(service, this);
        this.statusLazy = new SafeLazy(eventFlowProvider);
    }
}
