// Stand-in (not the project's code) for the Places SDK's autocomplete widget: the intent that
// opens the search (the stand-in AutocompleteActivity) and what it returns.
package com.google.android.libraries.places.widget

import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode

/**
 * Builds an intent to the stub AutocompleteActivity that carries the query and the bias box as
 * extras; unlike the SDK, the mode and the requested fields are ignored.
 */
object Autocomplete {
    internal const val QUERY = "query"
    internal const val BIAS = "bias"
    internal const val PLACE = "place"
    internal const val STATUS = "status"

    class IntentBuilder(@Suppress("UNUSED_PARAMETER") mode: AutocompleteActivityMode, @Suppress("UNUSED_PARAMETER") fields: List<Place.Field>) {
        private var query: String? = null
        private var bias: RectangularBounds? = null

        fun setInitialQuery(query: String?) = apply { this.query = query }

        fun setLocationBias(bias: RectangularBounds?) = apply { this.bias = bias }

        fun build(context: Context): Intent = Intent(context, AutocompleteActivity::class.java)
            .putExtra(QUERY, query)
            .putExtra(BIAS, bias?.let { doubleArrayOf(it.southwest.latitude, it.southwest.longitude, it.northeast.latitude, it.northeast.longitude) })
    }

    @JvmStatic
    fun getPlaceFromIntent(intent: Intent): Place? = IntentCompat.getParcelableExtra(intent, PLACE, Place::class.java)

    @JvmStatic
    fun getStatusFromIntent(intent: Intent): Status? = IntentCompat.getParcelableExtra(intent, STATUS, Status::class.java)
}
