package com.belvitra.features.tracking

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.activity.ProfileState

/**
 * Injected state becomes readable only after super.onCreate runs.
 */
@AndroidEntryPoint
class SilentSafeActivity : AppCompatActivity() {
    @Inject
    lateinit var state: ProfileState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {

        }
    }
}
