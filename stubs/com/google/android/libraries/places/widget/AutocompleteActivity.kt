// Stand-in (not the project's code) for the Places SDK's autocomplete screen: it searches the
// places a test gave Places.places for the initial query (in a place's name or address, ignoring
// case), keeping those inside the bias box when one is given, and returns the first it finds;
// with none found it ends in RESULT_ERROR with a status that says so.
package com.google.android.libraries.places.widget

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.Places

class AutocompleteActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val query = intent.getStringExtra(Autocomplete.QUERY).orEmpty()
        val bias = intent.getDoubleArrayExtra(Autocomplete.BIAS)
        val found = Places.places.firstOrNull { place ->
            val text = listOfNotNull(place.name, place.address)
            val inside = bias == null || place.latLng?.let {
                it.latitude in bias[0]..bias[2] && it.longitude in bias[1]..bias[3]
            } == true
            inside && text.any { it.contains(query, ignoreCase = true) }
        }
        if (found != null) {
            setResult(RESULT_OK, Intent().putExtra(Autocomplete.PLACE, found))
        } else {
            setResult(RESULT_ERROR, Intent().putExtra(Autocomplete.STATUS, Status(CommonStatusCodes.ERROR, "No place found for \"$query\"")))
        }
        finish()
    }

    companion object {
        const val RESULT_ERROR = Activity.RESULT_FIRST_USER + 1
    }
}
