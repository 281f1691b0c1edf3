package com.belvitra.button.calnolin

import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import app.activity2.ActivityStarter
import dagger.hilt.android.AndroidEntryPoint
import app.runtime.ScanDisposableState
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
internal class Flic2Service : LifecycleService() {

    @Inject
    lateinit var debouncer: ActivityStarter

    @Inject
    lateinit var flicRepository: ScanDisposableState

    private val buttonRepository by lazy { ButtonRepository(this) }

    private val serviceFactory by lazy { ServiceFactory(this) }

    private val binder by lazy { FlicBinder(this) }

    private val buttonCollectJob by lazy { ButtonCollectJob(this) }

    override fun onBind(intent: Intent): IBinder {
        // LifecycleService dispatches ON_START from onBind, so the super call is needed even
        // though its result is ignored.
        super.onBind(intent)
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // The job runs in lifecycleScope, which is cancelled in onDestroy.
        lifecycleScope.launch { buttonCollectJob.run() }
    }
}
