/*
 * Creates a service binding when invoked and returns an object built from the same context and
 * connection. The kind, fixed at construction, chooses the service class: TrackingService for
 * kinds 0, 2 and 4 to 11, Flic2Service for kind 1, and BluetoothLeService for kind 3 and any
 * unlisted kind. Each branch creates a ServiceBinderConnection with the matching kind, so that
 * connection's binder cast agrees with the service bound here, and the connection writes the
 * connected binder into stateHolder. Each invocation makes a new connection, so every returned
 * object refers only to the connection made in that call.
 */
package app.account.ui

import C0.N_2
import C0.i0_2
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.belvitra.button.calnolin.Flic2Service
import com.belvitra.core.common.services.BluetoothLeService
import com.belvitra.tracking.TrackingService
import disposal.DisposeAction
import effects.ServiceUnbindHandle
import kotlin.jvm.functions.Function1
import timber.log.Timber

// Binds the service for the call site selected by kind and returns the handle that unbinds it.
class ServiceBindEffect(
    val context: Context,
    val stateHolder: i0_2<IBinder?>,
    val kind: Int
) : Function1<N_2, Any> {
    /**
     * The return type is Any because the else branch returns a ServiceUnbindHandle, while every
     * numbered branch returns a DisposeAction.
     */
    override fun invoke(DisposableEffect: N_2): Any {
        when (kind) {
            0 -> {
                Timber.b("Bind service.")
                val intent = Intent(context, TrackingService::class.java)
                // Passing the same kind makes onServiceConnected take its TrackingBinder branch
                // for this TrackingService binding.
                val conn = ServiceBinderConnection(stateHolder, 0)
                // 1 = Context.BIND_AUTO_CREATE
                context.bindService(intent, conn, 1)
                // The first DisposeAction argument differs for each kind, and the connection
                // passed is the one just bound.
                return DisposeAction(9, context, conn)
            }
            1 -> {
                Timber.b("Bind service.")
                val intent = Intent(context, Flic2Service::class.java)
                // Kind 1 routes the connection to its FlicBinder cast, matching the Flic2Service
                // bound here.
                val conn = ServiceBinderConnection(stateHolder, 1)
                context.bindService(intent, conn, 1)
                return DisposeAction(10, context, conn)
            }
            2 -> {
                Timber.b("Bind service.")
                val intent = Intent(context, TrackingService::class.java)
                val conn = ServiceBinderConnection(stateHolder, 2)
                context.bindService(intent, conn, 1)
                return DisposeAction(11, context, conn)
            }
            3 -> {
                Timber.b("Bind service.")
                val intent = Intent(context, BluetoothLeService::class.java)
                // Kind 3 makes the connection cast to BluetoothBinder for this BluetoothLeService
                // binding.
                val conn = ServiceBinderConnection(stateHolder, 3)
                context.bindService(intent, conn, 1)
                return DisposeAction(12, context, conn)
            }
            4 -> {
                Timber.b("Bind service.")
                val intent = Intent(context, TrackingService::class.java)
                val conn = ServiceBinderConnection(stateHolder, 4)
                context.bindService(intent, conn, 1)
                return DisposeAction(13, context, conn)
            }
            5 -> {
                Timber.b("Bind service.")
                val intent = Intent(context, TrackingService::class.java)
                val conn = ServiceBinderConnection(stateHolder, 5)
                context.bindService(intent, conn, 1)
                return DisposeAction(14, context, conn)
            }
            6 -> {
                Timber.b("Bind service.")
                val intent = Intent(context, TrackingService::class.java)
                val conn = ServiceBinderConnection(stateHolder, 6)
                context.bindService(intent, conn, 1)
                return DisposeAction(19, context, conn)
            }
            7 -> {
                Timber.b("Bind service.")
                val intent = Intent(context, TrackingService::class.java)
                val conn = ServiceBinderConnection(stateHolder, 7)
                context.bindService(intent, conn, 1)
                return DisposeAction(20, context, conn)
            }
            8 -> {
                Timber.b("Bind service.")
                val intent = Intent(context, TrackingService::class.java)
                val conn = ServiceBinderConnection(stateHolder, 8)
                context.bindService(intent, conn, 1)
                return DisposeAction(21, context, conn)
            }
            9 -> {
                Timber.b("Bind service.")
                val intent = Intent(context, TrackingService::class.java)
                val conn = ServiceBinderConnection(stateHolder, 9)
                context.bindService(intent, conn, 1)
                return DisposeAction(22, context, conn)
            }
            10 -> {
                Timber.b("Bind service.")
                val intent = Intent(context, TrackingService::class.java)
                val conn = ServiceBinderConnection(stateHolder, 10)
                context.bindService(intent, conn, 1)
                return DisposeAction(24, context, conn)
            }
            11 -> {
                Timber.b("Bind service.")
                val intent = Intent(context, TrackingService::class.java)
                val conn = ServiceBinderConnection(stateHolder, 11)
                context.bindService(intent, conn, 1)
                return DisposeAction(26, context, conn)
            }
            else -> {
                Timber.b("Bind service.")
                val intent = Intent(context, BluetoothLeService::class.java)
                // Any kind not listed above binds BluetoothLeService with connection kind 12,
                // which falls into the connection's else branch and its BluetoothBinder cast. For
                // example, kind 15 behaves exactly like kind 12.
                val conn = ServiceBinderConnection(stateHolder, 12)
                context.bindService(intent, conn, 1)
                return ServiceUnbindHandle(2, context, conn)
            }
        }
    }
}
