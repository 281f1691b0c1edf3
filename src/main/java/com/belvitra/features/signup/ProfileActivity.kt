/*
 * Shows the profile screen and starts its loading. After Hilt injection in super.onCreate,
 * ProfileContent is set as content and ProfileLoadCoroutine is launched in lifecycleScope, which
 * cancels it when the activity is destroyed.
 */
package com.belvitra.features.signup

import app.activity.ProfileState
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.belvitra.signup.ProfileViewModel
import composables.ComposableLambda
import content.ButtonAction
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.flow2.DialogController
import profile.ProfileContent
import app.signup.profile.ProfileLoadCoroutine

@AndroidEntryPoint(FragmentActivity::class)
class ProfileActivity : Hilt_ProfileActivity() {
    @Inject
    lateinit var progressDialogUtil: DialogController
    @Inject
    lateinit var themeRepository: ProfileState

    /**
     * Resolved lazily on first access through Hilt's factory and retained across configuration
     * changes.
     */
    val profileViewModel: ProfileViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = ProfileContent(this, 2)
        ButtonAction.setContent(this, ComposableLambda(content, 1108549340, true))
        lifecycleScope.launch(block = ProfileLoadCoroutine(this))
    }
}
