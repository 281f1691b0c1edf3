/*
 * Starts app-start timing, takes observers and worker factories from the Hilt component, and wires
 * process-wide services during onCreate. onCreate calls initDependencies first. That call fills
 * the lateinit fields, builds the worker factory map and runs the superclass onCreate. Only after
 * it are the lifecycle observer and activity callbacks registered and WorkManager used, because
 * those steps read the fields it set. The rest of onCreate does a one-time file cleanup and a
 * guarded Bluetooth and storage setup on a shared object, then queues a termination check and a
 * unique patch job.
 */
package com.belvitra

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
import androidx.hilt.work.WorkerAssistedFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.belvitra.workers.CheckTerminationWorker
import com.belvitra.workers.PatchWorker
import app.di.ActivityTracker
import app.di.AppComponent
import app.di.CrashlyticsTree
import app.features.starttracking.w_2
import dagger.hilt.android.HiltAndroidApp
import io.sentry.android.core.performance.AppStartMetrics
import java.io.File
import app.startup2.AppStartObserver
import timber.log.Timber
import javax.inject.Provider

@HiltAndroidApp(Application::class)
class GHSApplication : Hilt_GHSApplication(), Configuration.Provider {

    val lazyComponent get() = componentManager()
    lateinit var processLifeCycleObserver: AppStartObserver
    lateinit var activityLifecycleCallbacks: ActivityTracker
    lateinit var workerConfiguration: M2.a_2

    var initialized = false

    /**
     * Reads the lateinit workerConfiguration, so asking for the configuration before
     * initDependencies has run throws UninitializedPropertyAccessException.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerConfiguration).setDefaultProcessName(packageName).build()


    fun initDependencies() {
        // Marks the start of onCreate once
        val uptimeMillis = SystemClock.uptimeMillis()
        val appStartMetrics = AppStartMetrics.getInstance()
        val onCreateSpan = appStartMetrics.applicationOnCreateTimeSpan
        // The span is started only while its start time is still zero. When onCreate has already
        // marked it, this repeated check changes nothing and the lifecycle callbacks are not
        // registered twice.
        if (onCreateSpan.startUptimeMs == 0L) {
            onCreateSpan.setStartedAt(uptimeMillis)
            appStartMetrics.registerLifecycleCallbacks(this)
        }

        // The flag keeps the component lookups and the factory map from being rebuilt if this
        // method runs again; super.onCreate() below still runs on every call.
        if (!initialized) {
            initialized = true
            val applicationComponent = lazyComponent.generatedComponent() as AppComponent
            processLifeCycleObserver = applicationComponent.appStartObserver.get()
            activityLifecycleCallbacks = applicationComponent.activityTracker.get()
            w_2.a(8, "expectedSize")
            workerConfiguration = M2.a_2(
                HashMap<String, Provider<WorkerAssistedFactory<out ListenableWorker>>>(8).apply {
                    put(CheckTerminationWorker::class.java.name, applicationComponent.checkTerminationWorkerFactory)
                    put("com.belvitra.tracking.nps.NPSWorker", applicationComponent.npsWorkerFactory)
                    put("com.belvitra.core.common.workers.PanicWorker", applicationComponent.panicWorkerFactory)
                    put("com.belvitra.core.common.workers.ReportEventWorker", applicationComponent.reportEventWorkerFactory)
                    put("com.belvitra.workers.SetFCMTokenWorker", applicationComponent.setFcmTokenWorkerFactory)
                    put("com.belvitra.tracking.SyncCheckInsWorker", applicationComponent.syncCheckInsWorkerFactory)
                    put("com.belvitra.tracking.SyncTrackingAlertsWorker", applicationComponent.syncTrackingAlertsWorkerFactory)
                    put("com.belvitra.workers.UploadWorker", applicationComponent.uploadWorkerFactory)
                    put("com.belvitra.core.common.workers.DuressWorker", applicationComponent.duressProvider)
                    put("com.belvitra.tracking.ClassifyAlertWorker", applicationComponent.classifyAlertProvider)
                    put("com.belvitra.attachment.AttachmentWorker", applicationComponent.attachmentProvider)
                }
            )
        }
        // The superclass onCreate is reached only through here, after the fields above are set, so
        // onCreate does not call it directly.
        super.onCreate()

        AppStartMetrics.onApplicationPostCreate(this)
    }

    override fun onCreate() {
        // Marks the start of onCreate once
        val uptimeMillis = SystemClock.uptimeMillis()
        val appStartMetrics = AppStartMetrics.getInstance()
        val onCreateSpan = appStartMetrics.applicationOnCreateTimeSpan
        if (onCreateSpan.startUptimeMs == 0L) {
            onCreateSpan.setStartedAt(uptimeMillis)
            appStartMetrics.registerLifecycleCallbacks(this)
        }

        // Must come before the registrations and WorkManager calls below, which read
        // processLifeCycleObserver, activityLifecycleCallbacks and, through
        // workManagerConfiguration, workerConfiguration.
        initDependencies()

        Timber.plant(CrashlyticsTree())

        ProcessLifecycleOwner.get().lifecycle.addObserver(processLifeCycleObserver)
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks)

        // A plain enqueue, so each process start adds another CheckTerminationWorker run instead
        // of replacing a pending one.
        val workRequest = OneTimeWorkRequest.Builder(CheckTerminationWorker::class.java).build()
        WorkManager.getInstance(this)
            .enqueue(workRequest)

        // Deletes ZoomTables.data once; the "fixed" flag keeps it from running again
        try {
            val fix = this.getSharedPreferences("google_bug_154855417", Context.MODE_PRIVATE)

            // The result of delete is not checked, so the flag is written whether or not the file
            // existed. An exception thrown before the flag is written is swallowed and leaves the
            // flag unset, so the step runs again next start.
            if (!fix.contains("fixed")) {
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
        // Runs under the a lock and only while b is false, and b is set true last, so this setup
        // completes at most once per buttonManager. An exception part-way leaves b false, and the
        // block repeats on the next call.
        synchronized(buttonManager.a) {
            if (!buttonManager.b) {
                buttonManager.d = appContext.applicationContext
                buttonManager.c = handlerHolder
                buttonManager.g = k(buttonManager.d, "calnolin_database", null, 2)
                buttonManager.e = BluetoothAdapter.getDefaultAdapter()
                buttonManager.f = buttonManager.d.getSystemService("bluetooth") as BluetoothManager
                // Both receivers are registered on the application context, one for adapter state
                // changes and one for bond state changes.
                buttonManager.d.registerReceiver(buttonManager.i, IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"))
                buttonManager.d.registerReceiver(buttonManager.j, IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED"))
                // The result of g.j is cast to ArrayList and its items are appended to h; a result
                // of another type throws ClassCastException here.
                for (button in buttonManager.g.j(buttonManager) as ArrayList<g_2>) {
                    buttonManager.h.add(button)
                }
                buttonManager.b = true
            }
        }

        // KEEP leaves an unfinished "patchProvider" job in place and drops this request, so no
        // more than one unfinished PatchWorker of that name exists.
        WorkManager.getInstance(this)
            .enqueueUniqueWork(
                "patchProvider",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.Builder(PatchWorker::class.java).build()
            )

        AppStartMetrics.onApplicationPostCreate(this)
    }
}
