/*
 * Creates four trackers, each bound to the application context and the given executor. Three are
 * SpecificTracker instances told apart by their last argument, 0, 1 or 2. The network one is a
 * NetworkStateTracker.
 */
package app.constraints

import android.content.Context
import app.executor.MainThreadExecutor

/**
 * Holds the various constraint trackers.
 */
internal class ConstraintTrackers(
    context: Context,
    taskExecutor: MainThreadExecutor,
) {
    val batteryChargingTracker: ConstraintTracker =
        SpecificTracker(context.getApplicationContext(), taskExecutor, 0)
    val storageNotLowTracker: SpecificTracker =
        SpecificTracker(context.getApplicationContext(), taskExecutor, 1)
    val networkStateTracker: ConstraintTracker =
        NetworkStateTracker(context.getApplicationContext(), taskExecutor)
    val batteryNotLowTracker: ConstraintTracker =
        SpecificTracker(context.getApplicationContext(), taskExecutor, 2)
}
