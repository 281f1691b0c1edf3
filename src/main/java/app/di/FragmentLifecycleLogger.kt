/*
 * Logs each fragment start and stop at info level through Timber, naming the fragment by its
 * class's simple name, for every FragmentManager this callback object is registered with.
 */
package app.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import timber.log.Timber

/**
 * A stateless singleton, so one instance can be registered with several managers at once.
 */
object FragmentLifecycleLogger : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentStarted(fragmentManager: FragmentManager, fragment: Fragment) {
        Timber.i("Starting Fragment ${fragment.javaClass.simpleName}")
    }

    override fun onFragmentStopped(fragmentManager: FragmentManager, fragment: Fragment) {
        Timber.i("Stopping Fragment ${fragment.javaClass.simpleName}")
    }
}
