/*
 * Updates the device's security provider through Google Play services; on a repairable error it
 * posts the system notification that lets the user fix Play services, and any caught error ends
 * the work as failure.
 */
package com.belvitra.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller

class PatchWorker(
    val appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        val context = appContext
        try {
            ProviderInstaller.installIfNeeded(context)
            return Result.success()
        } catch (e: GooglePlayServicesRepairableException) {
            val num = e.connectionStatusCode
            GoogleApiAvailability.getInstance().showErrorNotification(context, num)
        } catch (e: GooglePlayServicesNotAvailableException) {
            // Ignore.
        }
        // Reached only from the two catch blocks, since success returns inside try; neither case
        // asks for a retry.
        return Result.failure()
    }
}
