/*
 * A one-argument function object that calls a on the stored lifecycle owner with the stored
 * observer. It returns a LifecycleObserverDisposable built from the same owner, observer and mode.
 * The two branches differ only in the mode handed on, so the disposable decides what the mode
 * means.
 */
package app.permission

import C0.N_2
import androidx.lifecycle.p_2
import androidx.lifecycle.u_2
import kotlin.jvm.internal.Lambda

class LifecycleObserverEffect(
    val `$lifecycleOwner`: p_2?,
    val `$observer`: u_2,
    val mode: Int
) : Lambda<Any?>(1), Function1<N_2, Any?> {
    override fun invoke(`$this$DisposableEffect`: N_2): Any? {
        when (mode) {
            0 -> {
                val lifecycle = `$lifecycleOwner`
                val observer = `$observer`
                lifecycle!!.a(observer)
                return LifecycleObserverDisposable(lifecycle, observer, 0)
            }
            else -> {
                val lifecycle = `$lifecycleOwner`
                val observer = `$observer`
                lifecycle!!.a(observer)
                return LifecycleObserverDisposable(lifecycle, observer, 1)
            }
        }

    }
}
