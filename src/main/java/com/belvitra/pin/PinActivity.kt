/*
 * Runs the PIN flow in Compose and reports its outcome to the calling activity. onCreate builds a
 * Navigator from a navigation controller and activityResultLauncher, then shows Screen inside
 * CallingPackageProvider. The flow can end in two ways. Screen's onFinish maps a PinResult to a
 * ScreenResult and returns it under Extras.PIN_RESULT. Otherwise the launcher's callback finishes
 * with RESULT_OK when the launched screen reports back.
 */
package com.belvitra.pin

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.activity.ProfileState
import app.actions.ScreenIntentContract
import androidx.navigation.compose.rememberNavController as rememberAnimatedNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class PinActivity : Hilt_PinActivity() {

    @Inject
    lateinit var profileState: ProfileState

    /**
     * This is registered as a property initializer, so it exists before the activity starts, as
     * the Activity Result API requires. Results not matched below fall into the empty else and
     * keep this activity open.
     */
    private val activityResultLauncher =
        registerForActivityResult(ScreenIntentContract(1)) { result ->
            when (result) {
                // The silent-finish screen was confirmed: the caller learns that the silent
                // (duress) PIN was entered.
                true -> {
                    setResult(RESULT_OK, Intent().putExtra("duress", true))
                    finish()
                }
                // These two branches finish with an empty Intent, so the caller gets RESULT_OK
                // without the Extras.PIN_RESULT extra that onFinish adds.
                ScreenResult.PIN_CREATED -> {
                    val intent = Intent()
                    setResult(RESULT_OK, intent)
                    finish()
                }
                ScreenResult.PIN_VERIFIED -> {
                    val intent = Intent()
                    setResult(RESULT_OK, intent)
                    finish()
                }
                else -> {}
            }
        }

    @OptIn(ExperimentalAnimationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController: NavHostController = rememberAnimatedNavController()
            // remember keeps a single Navigator across recompositions, bound to this navController
            // and launcher.
            val navigator = remember {
                Navigator(navController, activityResultLauncher)
            }
            // callingActivity is set only when this activity was started for a result, so the
            // package name passed down may be null.
            CallingPackageProvider(callingActivity?.packageName) {
                Screen(navigator = navigator, onFinish = { result ->
                    val screenResult = when (result) {
                        PinResult.PIN_CREATED -> ScreenResult.PIN_CREATED
                        PinResult.PIN_VERIFIED -> ScreenResult.PIN_VERIFIED
                    }
                    val data = Intent().apply {
                        putExtra(Extras.PIN_RESULT, screenResult)
                    }
                    setResult(RESULT_OK, data)
                    finish()
                })
            }
        }
    }
}
