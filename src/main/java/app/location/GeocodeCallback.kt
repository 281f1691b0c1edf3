package app.location

import android.location.Address
import android.location.Geocoder
import kotlin.coroutines.Continuation
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// Resumes the waiting coroutine with the addresses from an asynchronous Geocoder lookup.
class GeocodeCallback(
    private val continuation: Continuation<List<Address>>,
) : Geocoder.GeocodeListener {
    override fun onGeocode(locations: List<Address>) {
        // A continuation may be resumed only once; a second onGeocode call would throw.
        continuation.resume(locations)
    }

    // A failed lookup resumes with the IOException that the blocking getFromLocation would throw.
    override fun onError(errorMessage: String?) {
        continuation.resumeWithException(IOException(errorMessage))
    }
}
