/*
 * One collector type serves many unrelated flows, and kind selects the reaction applied to each
 * emitted value. target is cast to a different class in every branch, so a kind paired with the
 * wrong target fails with ClassCastException on the first emission. Every branch returns Unit,
 * except kind 0, which can also return the suspension marker while it waits on dispatch. kind and
 * target are fixed at construction, so one instance always gives the same reaction.
 */
package app.flow;

import android.os.Build;
import android.view.View;

import com.belvitra.button.calnolin.Flic2Service;
import com.belvitra.core.common.services.BluetoothLeService;
import com.belvitra.tracking.TrackingService;
import com.belvitra.tracking.alert.AlertViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import timber.log.Timber;

public final class TaskHandler implements flows.ValueCollector {

    public final int kind;
    public final Object target;

    public TaskHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value, Continuation continuation) {
        switch(this.kind) {
            // Skips dispatch when the current state is already SuccessState.
            case 0:
                {
                    Unit unit = (Unit) value;
                    ActivityDispatcher dispatcher = (ActivityDispatcher) this.target;
                    // Dispatch may suspend, and the marker has to reach the caller so the
                    // coroutine resumes later.
                    return dispatcher.stateSource.getValue() instanceof SuccessState ? Unit.INSTANCE : ActivityDispatcher.dispatch(dispatcher, true,
                          continuation) == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED
                          : Unit.INSTANCE;
                }

            case 1:
                {
                    // Each emitted session replaces the one held before it.
                    app.session.Session session = (app.session.Session) value;
                    ((app.session.SessionHolder) this.target).current.set(session);
                    return Unit.INSTANCE;
                }

            // Maps Bluetooth adapter state codes to status messages for Timber; codes outside
            // 10–13 do nothing.
            case 2: {
                int state = ((Number) value).intValue();
                switch(state) {
                    case 10:{
                        Timber.a.b("Bluetooth is now disabled.");
                        break;
                    }
                    case 11:{
                        Timber.a.b("Bluetooth is turning on but it is not enabled yet.");
                        break;
                    }
                    case 12:{
                        Timber.a.b("Bluetooth is now enabled.");
                        break;
                    }
                    case 13:{
                        // The panic-button device manager is disconnected while the adapter is
                        // turning off, before it is fully disabled.
                        Timber.a.b("Bluetooth is turning off but it is not disabled yet.");
                        ((BluetoothLeService) target).getPanicButtonDeviceManager().disconnect();
                        break;
                    }
                }
                return Unit.INSTANCE;
            }

            // The list contents are ignored; any emission triggers reload(0, 0).
            case 3: {
                List items = (List) value;
                ((items.ItemLoader) target).reload(0, 0);
                return Unit.INSTANCE;
            }

            case 4: {
                // A false emission leaves the service running.
                if (((Boolean) value).booleanValue()) {
                    ((TrackingService) target).stopSelf();
                }
                return Unit.INSTANCE;
            }

            case 5: {
                long eventTime = ((Number) value).longValue();
                // Each event time creates a new event and launches a separate ScheduledEventJob
                // for it on the view model.
                alert.countdown.SyncScheduledEvent ev = new alert.countdown.SyncScheduledEvent(eventTime);
                AlertViewModel vm = (AlertViewModel) target;
                tasks.CoroutineLauncher.launch(
                      androidx.lifecycle.Y_2.k(vm),
                      null,
                      null,
                      new alert.countdown.ScheduledEventJob(vm, ev, null),
                      3
                );
                return Unit.INSTANCE;
            }

            case 6:{
                app.selrera.ButtonState state = (app.selrera.ButtonState) value;
                // There are three outcomes for one notification id: a warning with an
                // EffectHandler when the button is not connected and not connecting, the same id
                // with no handler when it is connected or connecting, and a cancel when alerting
                // is off.
                if (state.alertConnectivity && state.enabled) {
                    if (!state.connected && !state.connecting) {
                        // The notifier comes from the service's lazy scanner, so reading it may
                        // initialise that value.
                        Flic2Service service = (Flic2Service) target;
                        ((app.alert.WarningNotifier) service.lazyScanner.getValue())
                              .postNotification(-1162851947, new ui.effects.EffectHandler(service, 13));
                    } else {
                        app.android.AndroidContextKt.getNotificationHelper((Flic2Service) target)
                              .postNotification(-1162851947, null);
                    }
                } else {
                    androidx.core.app.NotificationManagerCompat.from((Flic2Service) target).cancel(-1162851947);
                }
                return Unit.INSTANCE;
            }

            case 7:{
                // Numbers of any type are narrowed to float before being stored.
                float amount = ((Number) value).floatValue();
                ((location.StartLocationRepository) target).state.setValue(amount);
                return Unit.INSTANCE;
            }

            case 8: {
                Unit unit = (Unit) value;
                resources.ResourceLoader loader = (resources.ResourceLoader) this.target;
                // On API levels below 34 this branch does nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    resources.Api34Impl.INSTANCE.update(loader.getTarget(), (View)loader.view);
                }

                return Unit.INSTANCE;
            }

            // Keeps a count of active pointer interactions in an IntHolder: Down and Enter add
            // one, Up, Exit and Cancel take one away, and other changes leave it as it is.
            default: {
                app.flow4.PointerChange change = (app.flow4.PointerChange) value;

                boolean up;
                recomposer.internal.IntHolder holder;
                if (!(change instanceof app.flow4.PointerDown) && !(change instanceof app.interaction.PointerEnter)) {
                    if (!(change instanceof app.flow4.PointerUp) && !(change instanceof app.interaction.PointerExit)) {
                        up = change instanceof app.flow4.PointerCancel;
                    } else {
                        up = true;
                    }

                    // Example: Down then Enter give 2, and a later Up gives 1.
                    if (up) {
                        holder = (recomposer.internal.IntHolder) target;
                        holder.setValue(holder.getValue() - 1);
                    }
                } else {
                    holder = (recomposer.internal.IntHolder) target;
                    holder.setValue(holder.getValue() + 1);
                }

                return Unit.INSTANCE;
            }
        }
    }

}
