/*
 * Saves the currently selected place to the address repository, but only when a place is selected
 * and it has both an id and a name. In every other case it does nothing. The scope argument is not
 * read.
 */
package address.search

import androidx.compose.runtime.MutableState
import app.activity.InsertPlaceLambda
import arrow.core.raise.nullable
import com.google.android.libraries.places.api.model.Place
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SelectPlaceLambda(
    private val placeState: MutableState<Any?>,
    private val owner: PlacesDependencies,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val place = placeState.value as Place?
        if (place != null) {
            // null when the place lacks an id or a name
            val triple = nullable {
                val id = ensureNotNull(place.id)
                val name = ensureNotNull(place.name)
                Pair(id, name)
            }
            if (triple != null) {
                val repository = owner.addressRepository
                // These casts only restate types that were already checked as non-null.
                val firstValue = triple.first as String
                val secondValue = triple.second as String
                // withContext suspends until the insert block finishes on the IO dispatcher, so
                // the caller resumes only after the write.
                withContext(Dispatchers.IO, InsertPlaceLambda(repository, firstValue, secondValue))
            }
        }
    }
}
