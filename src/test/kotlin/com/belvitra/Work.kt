package com.belvitra

import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import java.util.UUID

/**
 * WorkManager's test helpers with the app's own worker factory (GHSApplication's configuration):
 * work starts on the test's thread as soon as it is enqueued.
 */
object Work {
    fun start(): WorkManager {
        val app = ApplicationProvider.getApplicationContext<GHSApplication>()
        val configuration = Configuration.Builder()
            .setWorkerFactory(app.workManagerConfiguration.workerFactory)
            .setExecutor(SynchronousExecutor())
            .setTaskExecutor(SynchronousExecutor())
            .build()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, configuration)
        return WorkManager.getInstance(app)
    }

    /** Waits until the work has finished or has run once and waits to be retried. */
    fun await(id: UUID): WorkInfo {
        val workManager = WorkManager.getInstance(ApplicationProvider.getApplicationContext())
        var info: WorkInfo? = null
        Screen.waitFor {
            info = workManager.getWorkInfoById(id).get()
            info!!.state.isFinished || info!!.state == WorkInfo.State.ENQUEUED && info!!.runAttemptCount > 0
        }
        return info!!
    }
}
