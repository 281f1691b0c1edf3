// Stand-in (not the project's code) for the Places SDK's entry point: Google's places service
// can't be reached here. It keeps the places a test gives it ([places]), which the stand-in
// AutocompleteActivity searches.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.model.Place

object Places {
    private var apiKey: String? = null

    /** The places that searches find, as a test gives them. */
    @JvmStatic
    val places: MutableList<Place> = mutableListOf()

    @JvmStatic
    fun initialize(context: Context, apiKey: String) {
        this.apiKey = apiKey
    }

    @JvmStatic
    fun isInitialized(): Boolean = apiKey != null
}
