package app.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the activity the user is on, for code that has to start a screen from outside one (the
 * sign-out redirect in AppStartObserver reads it as LaunchLoginListener). GHSApplication registers
 * it for the activity lifecycle callbacks. The activity is held weakly, so a destroyed activity
 * is not kept alive.
 */
@Singleton
class ActivityTracker @Inject constructor() : Application.ActivityLifecycleCallbacks {
    var activity: WeakReference<Activity>? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        this.activity = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Only the tracked activity is cleared; another one may already have taken its place.
        if (this.activity?.get() === activity) this.activity = null
    }
}

/** The same tracker, under the name the start-up observer uses. */
typealias LaunchLoginListener = ActivityTracker
