/*
 * Hosts the address search screen and ends the activity on each search event it handles, passing a
 * chosen place back to the caller.
 */
package com.belvitra.setup.address

import address.search.AddressScreenLambda
import address.search.BackEvent
import address.search.OnSelect
import address.search.SearchEvent
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.activity.ProfileState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class AddressActivity : Hilt_AddressActivity() {

    @Inject
    lateinit var themeRepository: ProfileState

    /**
     * Back press closes this activity with no result; a chosen place goes back as "place".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AddressScreenLambda(this, 1)()
        }
    }

    fun onSearchEvent(event: SearchEvent) {
        when (event) {
            // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
            BackEvent -> finish()
            is OnSelect -> {
                // The result is set before finish so that the caller sees RESULT_OK with the place
                // under the "place" key.
                setResult(Activity.RESULT_OK, Intent().putExtra("place", event.place))
                finish()
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
