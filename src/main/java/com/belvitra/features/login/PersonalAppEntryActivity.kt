/*
 * Hilt-managed entry screen host that passes the injected ProfileState, aliased as Navigator, to
 * the EntryScreen composable as its Compose content.
 */
package com.belvitra.features.login

import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import app.activity.ProfileState as Navigator

@AndroidEntryPoint(AppCompatActivity::class)
class PersonalAppEntryActivity : Hilt_PersonalAppEntryActivity() {
    /**
     * Being lateinit, this throws if it is read before injection in super.onCreate.
     */
    @Inject lateinit var navigator: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            EntryScreen(navigator)
        }
    }
}
