/*
 * Hosts a Compose screen and a flow collector that share one LoginViewModel. Hilt injects the
 * session, settings and navigator fields. onCreate sets the content first, then launches
 * MainActivityFlowCollector in lifecycleScope, so collection stops when the activity is destroyed.
 */
package com.belvitra.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.belvitra.login.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.activity.LocalStore
import app.auth.AuthManager
import app.activity.ProfileState
import app.activity.ResumeState
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(FragmentActivity::class)
internal class MainActivity : Hilt_MainActivity() {

    /**
     * viewModels() scopes the model to this activity, so it survives configuration changes, and
     * the content and the collector get the same instance.
     */
    val loginViewModel: LoginViewModel by viewModels()

    /** The Microsoft sign-in of this screen (the Microsoft button). */
    val authManager = AuthManager(this)

    /**
     * Built on first access, not when the activity is constructed.
     */
    val callback by lazy { MainActivityCallback(this) }

    /**
     * The Hilt base class fills these lateinit fields during super.onCreate. Reading them before
     * that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var session: LocalStore

    @Inject
    lateinit var appSettings: ResumeState

    @Inject
    lateinit var navigator: ProfileState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MainActivityContent(
                context = this,
                viewModel = loginViewModel
            )
        }
        lifecycleScope.launch {
            MainActivityFlowCollector(
                context = this@MainActivity,
                viewModel = loginViewModel
            )
        }
    }
}
