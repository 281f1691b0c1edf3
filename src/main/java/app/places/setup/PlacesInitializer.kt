package app.places.setup

import android.content.Context
import com.google.android.libraries.places.api.Places

/** Initializes the Places SDK once, before a Places client is made. */
object PlacesInitializer {
    fun initialize(context: Context) {
        if (!Places.isInitialized()) {
            Places.initialize(context, "YOUR_PLACES_API_KEY")
        }
    }
}
