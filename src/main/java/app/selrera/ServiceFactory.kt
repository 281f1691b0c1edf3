package app.selrera

import androidx.lifecycle.lifecycleScope
import app.flow2.DebouncedJob
import com.belvitra.button.calnolin.Flic2Service

/**
 * Lazily built part of the Flic button service (FlicBinder.serviceLazy, kind 4): the debounce of
 * the button's clicks, in the service's lifecycle scope.
 */
internal class ServiceFactory(private val service: Flic2Service, @Suppress("unused") private val kind: Int = 4) : () -> Any? {
    override fun invoke(): Any? = DebouncedJob(service.lifecycleScope)
}
