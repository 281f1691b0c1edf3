package binding

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.belvitra.core.common.observers.BinderLifecycleObserver

/**
 * The service connection of a binding observer ([kind] 1, BinderLifecycleObserver): the bound
 * service's binder goes into the observer's connection state while connected, null once the
 * service is gone.
 */
class ObserverConnection(private val kind: Int, private val observer: Any) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        (observer as BinderLifecycleObserver<*>).connectionState.value = service
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        (observer as BinderLifecycleObserver<*>).connectionState.value = null
    }
}
