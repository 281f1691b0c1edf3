/*
 * Runs a screen that needs Bluetooth LE. When the device lacks it, the activity shows a toast and
 * closes early. Otherwise the Compose click handler and the lifecycle-scoped launch block start
 * and share one pendingItems list, and the launch block also gets a scan callback bound to this
 * activity.
 */
package com.belvitra.settings

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.activity.ComponentActivity
import dagger.hilt.android.AndroidEntryPoint
import com.belvitra.R
import components.BleScanCallback
import components.VBTTNClickHandler
import components.VBTTNLaunchBlock
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.activity.ProfileState as AppState

@AndroidEntryPoint(ComponentActivity::class)
open class VBTTNActivity : Hilt_VBTTNActivity() {

    val viewModel: VBTTNViewModel by viewModels()
    @Inject lateinit var appState: AppState

    /**
     * One mutable list is handed to both the UI handler and the launch block, so changes made by
     * either are seen by the other. Entries may be null.
     */
    private val pendingItems = mutableListOf<VBTTNItem?>()

    private val bleCallback = BleScanCallback(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!packageManager.hasSystemFeature("android.hardware.bluetooth_le")) {
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show()
            finish()
            // finish() does not end onCreate, so without this return the content and coroutine
            // would still be set up.
            return
        }

        setContent {
            VBTTNClickHandler(viewModel, pendingItems)
        }
        lifecycleScope.launch {
            VBTTNLaunchBlock(viewModel, pendingItems, bleCallback)
        }
    }
}
