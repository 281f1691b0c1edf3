// Stand-in (not the project's code) for the Places SDK's autocomplete prediction and session
// token: a place that a search found, by its id, with its name and address as one text.
package com.google.android.libraries.places.api.model

import android.text.style.CharacterStyle
import java.util.UUID

class AutocompletePrediction(val placeId: String, private val fullText: String) {
    fun getFullText(@Suppress("UNUSED_PARAMETER") matchStyle: CharacterStyle?): CharSequence = fullText
}

class AutocompleteSessionToken private constructor(private val id: String) {
    override fun toString() = id

    companion object {
        @JvmStatic
        fun newInstance() = AutocompleteSessionToken(UUID.randomUUID().toString())
    }
}
