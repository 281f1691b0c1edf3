package app.location

import android.content.Context
import android.location.Geocoder
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** The geocoder the start of an activity turns its start location into an address with. */
class FirebaseMessagingCache @Inject constructor(@ApplicationContext context: Context) {
    val geocoder = Geocoder(context)
}
