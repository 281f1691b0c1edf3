/*
 * Shows the Screen composable with a remembered navigation controller. It sets no result and never
 * calls finish here, so how this screen ends is left to Screen. Hilt fills profileState during
 * super.onCreate, but nothing in this file reads it.
 */
package com.belvitra.pin

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.navigation.NavHostController
import app.activity.ProfileState
import androidx.navigation.compose.rememberNavController as rememberAnimatedNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class SilentFinishActivity : Hilt_SilentFinishActivity() {

    @Inject
    lateinit var profileState: ProfileState

    @OptIn(ExperimentalAnimationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController: NavHostController = rememberAnimatedNavController()
            Screen(navController = navController)
        }
    }
}
