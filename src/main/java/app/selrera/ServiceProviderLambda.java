/*
 * Factory for FlicBinder's lazy holders; the constructor's argument order sets the kind. (binder,
 * service) gives kind 0, which returns a new FlicEventListener. (service, binder) gives kind 1,
 * which returns a flow from StateFlowFactory. Both constructors store the same two fields, so only
 * the argument order tells them apart.
 */
package app.selrera;

import androidx.lifecycle.LifecycleOwnerKt;

import com.belvitra.button.calnolin.Flic2Service;

import kotlin.jvm.functions.Function0;

import app.actions.DispatchLambda;
import app.compose2.SafeLazy;
import app.flow.StateFlowFactory;
import kotlinx.coroutines.Dispatchers;

public final class ServiceProviderLambda implements Function0 {
    public final FlicBinder binder;
    public final Flic2Service service;
    public final int kind;

    public ServiceProviderLambda(Flic2Service service, FlicBinder binder) {
        this.kind = 1;
        this.binder = binder;
        this.service = service;
    }

    public ServiceProviderLambda(FlicBinder binder, Flic2Service service) {
        this.kind = 0;
        this.binder = binder;
        this.service = service;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                FlicBinder binder = this.binder;
                Flic2Service service = this.service;
                return new FlicEventListener(binder, service);
            }
            default: {
                Flic2Service service = this.service;
                FlicBinder binder = this.binder;

                kotlinx.coroutines.CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(service);

                DispatchLambda lambda = new DispatchLambda(24, service, binder);

                // The flow is created on the service's lifecycle scope with the IO dispatcher and
                // a DispatchLambda bound to the same service and binder.
                Object flow = StateFlowFactory.create(scope, Dispatchers.getIO(), lambda);

                return flow;
            }
        }
    }
}
