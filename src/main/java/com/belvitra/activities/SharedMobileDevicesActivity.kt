package com.belvitra.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.belvitra.smd.SharedMobileDevicesViewModel
import e8.BaseComposeActivity
import h9.AppState
import kotlinx.coroutines.launch

class SharedMobileDevicesActivity : BaseComposeActivity() {

    lateinit var themeRepository: AppState

    private val sharedMobileDevicesViewModel: SharedMobileDevicesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content is set before loading starts so the screen appears at once; lifecycleScope
        // cancels sharedMobileDevicesLoad if the activity is destroyed first.
        setContent { SharedMobileDevicesContent(activity = this) }

        lifecycleScope.launch {
            sharedMobileDevicesLoad(activity = this@SharedMobileDevicesActivity)
        }
    }
}
