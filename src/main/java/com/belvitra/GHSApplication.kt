package com.belvitra

import Cc.h_2
import Ga.f_2
import Ia.b_2
import La.D_2
import La.g_2
import La.k
import La.u_2
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.ProcessLifecycleOwner
import com.belvitra.workers.CheckTerminationWorker
import com.belvitra.workers.PatchWorker
import app.di.ActivityTracker
import app.di.AppComponent
import app.di.CrashlyticsTree
import app.features.starttracking.w_2
import io.sentry.android.core.performance.d_2
import java.io.File
import app.stats.display.c_2
import app.startup2.AppStartObserver
import t3.a_2
import timber.log.Timber
import u3.o_2

class GHSApplication : Application(), a_2, b_2 {

    /**
     * The component is only built on the first a() call, not when the application is constructed.
     */
    val lazyComponent = f_2 { AppComponent(this) }
    lateinit var processLifeCycleObserver: AppStartObserver
    lateinit var activityLifecycleCallbacks: ActivityTracker
    lateinit var workerConfiguration: M2.a_2

    var initialized = false

    override fun a(): Any = lazyComponent.a()


    fun initDependencies() {
        // Marks the start of onCreate once
        val uptimeMillis = SystemClock.uptimeMillis()
        val appStartMetrics = d_2.b()
        val onCreateSpan = appStartMetrics.p
        // onCreate and initDependencies both reach this block; it only runs while k is still 0.
        if (onCreateSpan.k == 0L) {
            onCreateSpan.d(uptimeMillis)
            appStartMetrics.f(this)
        }

        // The lateinit fields are assigned only here, and onCreate reads them right after calling
        // this method.
        if (!initialized) {
            initialized = true
            val applicationComponent = lazyComponent.a() as AppComponent
            processLifeCycleObserver = applicationComponent.shareProvider.get()
            activityLifecycleCallbacks = applicationComponent.notificationProvider.get()
            // 8 matches h_2(8) and the eight worker entries added below.
            w_2.a(8, "expectedSize")
            workerConfiguration = M2.a_2(
                h_2(8).apply {
                    // Keys are class-name strings, so a renamed worker class would no longer match
                    // its entry.
                    n(CheckTerminationWorker::class.java.name, applicationComponent.mixpanelProvider)
                    n("com.belvitra.tracking.nps.NPSWorker", applicationComponent.cryptoProvider)
                    n("com.belvitra.core.common.workers.PanicWorker", applicationComponent.bluetoothProvider)
                    n("com.belvitra.core.common.workers.ReportEventWorker", applicationComponent.stateProvider)
                    n("com.belvitra.workers.SetFCMTokenWorker", applicationComponent.journeyProvider)
                    n("com.belvitra.tracking.SyncCheckInsWorker", applicationComponent.fileProvider)
                    n("com.belvitra.tracking.SyncTrackingAlertsWorker", applicationComponent.alarmProvider)
                    n("com.belvitra.workers.UploadWorker", applicationComponent.locationClient)
                }.e()
            )
        }
        // super.onCreate() runs here, so onCreate must not call it again.
        super.onCreate()

        d_2.c(this)
    }

    override fun onCreate() {
        // Marks the start of onCreate once
        val uptimeMillis = SystemClock.uptimeMillis()
        val appStartMetrics = d_2.b()
        val onCreateSpan = appStartMetrics.p
        if (onCreateSpan.k == 0L) {
            onCreateSpan.d(uptimeMillis)
            appStartMetrics.f(this)
        }

        initDependencies()

        Timber.plant(CrashlyticsTree())

        ProcessLifecycleOwner.get().lifecycle.addObserver(processLifeCycleObserver)
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks)

        // A new CheckTerminationWorker request is submitted on every process start.
        val workRequest = c_2(CheckTerminationWorker::class.java).f()
        o_2.d(this)
            .a(workRequest)

        // Deletes ZoomTables.data once; the "fixed" flag keeps it from running again
        try {
            // Any failure is swallowed so startup continues; the flag stays unset and the step is
            // tried again on the next start.
            val fix = this.getSharedPreferences("google_bug_154855417", Context.MODE_PRIVATE)

            if (!fix.contains("fixed")) {
                // delete() returns false instead of throwing when the file is absent, so the flag
                // is still written.
                File(filesDir, "ZoomTables.data").delete()
                fix.edit().putBoolean("fixed", true).apply()
            }
        } catch (e: Exception) {
            // ignored
        }

        val appContext = applicationContext
        val handler = Handler(Looper.getMainLooper())
        val buttonManager = u_2.w
        val handlerHolder = D_2()
        handlerHolder.a = handler
        // Locking on a together with the b flag makes this setup run once per process, even with
        // concurrent callers.
        synchronized(buttonManager.a) {
            if (!buttonManager.b) {
                // The application context is kept, so the receivers below are not tied to a
                // shorter-lived context.
                buttonManager.d = appContext.applicationContext
                buttonManager.c = handlerHolder
                buttonManager.g = k(buttonManager.d, "calnolin_database", null, 2)
                buttonManager.e = BluetoothAdapter.getDefaultAdapter()
                buttonManager.f = buttonManager.d.getSystemService("bluetooth") as BluetoothManager
                buttonManager.d.registerReceiver(buttonManager.i, IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"))
                buttonManager.d.registerReceiver(buttonManager.j, IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED"))
                // Buttons stored in the database are loaded into h before the manager is marked
                // ready.
                for (button in buttonManager.g.j(buttonManager) as ArrayList<g_2>) {
                    buttonManager.h.add(button)
                }
                // b is set last, so a throw above leaves setup to run again on the next call.
                buttonManager.b = true
            }
        }

        o_2.d(this)
            .b(
                "patchProvider",
                1,
                c_2(PatchWorker::class.java).f()
            )

        d_2.c(this)
    }
}
