/*
 * Hosts a Compose screen and starts its loading: onCreate sets the SharedMobileDevicesContent UI
 * first, then launches sharedMobileDevicesLoad in lifecycleScope, so the load runs alongside the
 * screen and is cancelled when the activity is destroyed.
 */
package com.belvitra.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.belvitra.smd.SharedMobileDevicesViewModel
import common.ThemedActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.activity.ProfileState as AppState
import kotlinx.coroutines.launch

@AndroidEntryPoint(ThemedActivity::class)
class SharedMobileDevicesActivity : Hilt_SharedMobileDevicesActivity() {

    @Inject
    override lateinit var themeRepository: AppState

    /**
     * Scoped to this activity, so the content and the load step share the same instance across
     * configuration changes.
     */
    val sharedMobileDevicesViewModel: SharedMobileDevicesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent { SharedMobileDevicesContent(activity = this) }

        lifecycleScope.launch {
            sharedMobileDevicesLoad(activity = this@SharedMobileDevicesActivity)
        }
    }
}
