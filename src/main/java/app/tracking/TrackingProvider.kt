/*
 * Acts as a factory whose kind picks which tracking-service dependency invoke builds, returning it
 * as Any? for the caller to cast. Kinds 1, 2 and 5 launch collector coroutines in the service's
 * lifecycleScope, kinds 14 to 17 and any unlisted value build state flows from a SettingsEvent,
 * and kinds 11 and 12 wrap this factory's own intent kinds 3 and 4. Kind 0 returns the service's
 * existing analytics tracker, and callers such as TrackingBinder wrap a provider in lazy so that
 * its kind runs once per holder.
 */
package app.tracking

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.alert.AlertNotifier
import app.alert.TrackingChannel
import app.alert.WarningNotifier
import app.analytics.Analytics
import com.belvitra.core.common.observers.BinderLifecycleObserver as ProviderWrapper
import app.components.TrackingCoordinator
import app.coroutines.CoroutineLauncher
import app.coroutines.DispatcherHolder
import app.coroutines.ToggleOwner
import app.flow.StateFlowFactory
import kotlinx.coroutines.Dispatchers
import com.belvitra.tracking.TrackingService

// Creates the lazily built dependencies of the tracking service, selected by kind
class TrackingProvider(
    private val service: TrackingService,
    private val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                service.analyticsTracker
            }
            1 -> {
                val coroutineScope = service.lifecycleScope
                val context = DispatcherHolder.context
                val toggleOwner = ToggleOwner.LAZY

                // Kinds 1, 2 and 5 share the same launch setup, namely the service's
                // lifecycleScope, DispatcherHolder.context and ToggleOwner.LAZY, and differ only
                // in the block they run.
                CoroutineLauncher.launch(coroutineScope, context, toggleOwner, CountingFlowCollector(service))
            }
            2 -> {
                // The alert collector gets its own state flow, built from SettingsEvent kind 6 on
                // Dispatchers.Default, rather than one of the binder's flows.
                val stateFlow = StateFlowFactory.create(
                    service.lifecycleScope,
                    Dispatchers.Default,
                    SettingsEvent(service, 6)
                )

                val scope = service.lifecycleScope
                val context = DispatcherHolder.context
                val toggleOwner = ToggleOwner.LAZY

                CoroutineLauncher.launch(scope, context, toggleOwner, CollectAlertsFlow(stateFlow, service))
            }
            3 -> {
                // Kinds 3 and 4 only build explicit intents that name a service class by string
                // within this app's package; nothing is started here.
                Intent().setClassName(service, "com.belvitra.core.common.services.BluetoothLeService")
            }
            4 -> {
                Intent().setClassName(service, "com.belvitra.button.calnolin.Flic2Service")
            }
            5 -> {
                val scope = service.lifecycleScope
                val context = DispatcherHolder.context
                val toggleOwner = ToggleOwner.LAZY

                CoroutineLauncher.launch(scope, context, toggleOwner, TrackingSyncCoroutine(service))
            }
            6 -> {
                // Builds a new binder, which in turn creates its own SettingsEvent flows and its
                // lazies backed by kinds 14 to 17.
                TrackingBinder(service)
            }
            7 -> {
                TrackingChannel(service)
            }
            8 -> {
                AlertNotifier(service)
            }
            9 -> {
                WarningNotifier(service)
            }
            10 -> {
                // The !! throws NullPointerException if the power service is unavailable, and the
                // wake lock is only created here, not acquired.
                val powerManager = service.getSystemService(android.os.PowerManager::class.java)!!
                powerManager.newWakeLock(1, "App:Tracking")
            }
            11 -> {
                // The wrapper receives this factory at kind 3 rather than the intent itself, so
                // building the intent is left to the wrapper.
                val scheduler = TrackingProvider(service, 3)
                ProviderWrapper<Any?>(service, scheduler)
            }
            12 -> {
                val scheduler = TrackingProvider(service, 4)
                ProviderWrapper<Any?>(service, scheduler)
            }
            13 -> {
                val scope = service.lifecycleScope
                val checkInUseCase = service.checkInUseCase
                val setFinishTimeUseCase = service.setCurrentActivityFinishTimeUseCase

                TrackingCoordinator(service, scope, checkInUseCase, setFinishTimeUseCase)
            }
            14 -> {
                val scope = service.lifecycleScope
                val context = Dispatchers.Default
                StateFlowFactory.create(scope, context, SettingsEvent(service, 2))
            }
            15 -> {
                val scope = service.lifecycleScope
                val context = Dispatchers.Default
                StateFlowFactory.create(scope, context, SettingsEvent(service, 3))
            }
            16 -> {
                val scope = service.lifecycleScope
                val context = Dispatchers.Default
                StateFlowFactory.create(scope, context, SettingsEvent(service, 1))
            }
            else -> {
                // This branch covers kind 17 and any unlisted value, so an unexpected kind still
                // yields a SettingsEvent kind 5 flow instead of failing.
                val scope = service.lifecycleScope
                val context = Dispatchers.Default
                StateFlowFactory.create(scope, context, SettingsEvent(service, 5))
            }
        }
    }
}
