package app.credentials

import android.content.ComponentName
import android.os.Bundle

/**
 * Base of a credential request option. The auto-select flag and the type priority are
 * stored in both [requestBundle] and [responseBundle].
 */

public abstract class ProviderRequest(
    val type: String,
    val requestBundle: Bundle,
    val responseBundle: Bundle,
    val systemProviderRequired: Boolean,
    autoSelectAllowed: Boolean,
    val allowedProviders: Set<ComponentName>,
    typePriority: Int) {

    /**
     * Both bundles get the same auto-select flag and type priority under the same keys, so either
     * bundle carries them on its own; earlier values under these keys are overwritten.
     */
    init {
        requestBundle.putBoolean(
            "androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED",
            autoSelectAllowed
        )
        responseBundle.putBoolean(
            "androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED",
            autoSelectAllowed
        )
        requestBundle.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", typePriority)
        responseBundle.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", typePriority)
    }
}
