/*
 * Hilt-enabled activity that, on creation, sets its Compose content to the function
 * ActivityContentLambda returns for this activity.
 */
package com.belvitra.smd

import dagger.hilt.android.AndroidEntryPoint
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import app.activity.ProfileState

import android.os.Bundle

import androidx.activity.compose.setContent
import app.smd.ui.ActivityContentLambda

@AndroidEntryPoint(AppCompatActivity::class)
class SharedMobileDeviceActivity : Hilt_SharedMobileDeviceActivity() {
    /**
     * Hilt fills this during super.onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var profileState: ProfileState

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        setContent {
            // The trailing () invokes the returned function inside the composition.
            ActivityContentLambda(this)()
        }
    }
}
