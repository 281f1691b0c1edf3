/*
 * A bound lifecycle service. onCreate launches ButtonCollectJob in lifecycleScope, so the job is
 * cancelled when the service is destroyed, and onBind returns a FlicBinder. Each helper is lazy,
 * so it is built only after injection.
 */
package com.belvitra.button.calnolin

import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import app.activity2.ActivityStarter
import app.selrera.FlicBinder
import app.selrera.ServiceFactory
import dagger.hilt.android.AndroidEntryPoint
import app.runtime.ScanDisposableState
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(LifecycleService::class)
internal class Flic2Service : Hilt_Flic2Service() {

    @Inject
    lateinit var debouncer: ActivityStarter

    @Inject
    lateinit var flicRepository: ScanDisposableState

    /**
     * This is lazy because flicRepository is lateinit and is only set once Hilt injects it.
     */
    val buttonRepository by lazy { flicRepository.buttonRepository }

    private val serviceFactory by lazy { ServiceFactory(this) }

    val binder by lazy { FlicBinder(this) }

    private val buttonCollectJob by lazy { ButtonCollectJob(this) }

    override fun onBind(intent: Intent): IBinder {
        // LifecycleService.onBind dispatches its lifecycle start event, and its null result is
        // ignored.
        super.onBind(intent)
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        lifecycleScope.launch { buttonCollectJob.run() }
    }
}
