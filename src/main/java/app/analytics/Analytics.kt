package app.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's event tracking. The analytics service behind it can't be had here, so events are kept
 * in [events] (most recent last) and written to the log. Whether the user allows tracking comes
 * from their account (CollectShouldTrackEvents), and also switches crash-report collection.
 */
@Singleton
class Analytics @Inject constructor() {
    val events: MutableList<Pair<String, Bundle?>> = java.util.Collections.synchronizedList(ArrayList())

    val isCrashlyticsCollectionEnabled: Boolean
        get() = FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled()

    fun setTrackingEnabled(enabled: Boolean) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled)
    }

    /** Logs [name] with [properties] as its parameters. */
    fun trackEvent(name: String, properties: Map<String, Any?>) = logEvent(name, bundleOf(*properties.toList().toTypedArray()))

    /** Whether the user keeps tracking off. */
    fun isDisabled(): Boolean = !isCrashlyticsCollectionEnabled

    fun logEvent(name: String, params: Bundle?) {
        events.add(name to params)
        Timber.i("Analytics event: %s %s", name, params ?: "")
    }
}
