package com.belvitra.setup.address

import address.search.AddressSearchScreen
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.activity.ProfileState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AddressActivity : ComponentActivity() {

    @Inject
    lateinit var profileState: ProfileState

    /**
     * Back press closes this activity. No search result is passed back through an activity result.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AddressSearchScreen(
                onBackPressed = { finish() },
            )
        }
    }
}
