package app.activity

import android.content.Context
import com.google.android.libraries.places.api.model.Place
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONArray
import org.json.JSONObject

/**
 * The places chosen in the address search (their id and name), the latest first; kept in the
 * app's preferences so that they stay across starts.
 */
@Singleton
class PlaceListRepository @Inject constructor(@ApplicationContext context: Context) {
    private val preferences = context.getSharedPreferences("places", Context.MODE_PRIVATE)

    private val stored = MutableStateFlow(read())

    val places: StateFlow<List<Place>> = stored

    /** Puts the place first; one chosen before moves up from where it was. */
    fun insert(id: String, name: String) {
        val place = Place.builder().setId(id).setName(name).build()
        val list = listOf(place) + stored.value.filter { it.id != id }
        val rows = JSONArray()
        list.forEach { rows.put(JSONObject().put("id", it.id).put("name", it.name)) }
        preferences.edit().putString("places", rows.toString()).apply()
        stored.value = list
    }

    private fun read(): List<Place> {
        val rows = JSONArray(preferences.getString("places", null) ?: return emptyList())
        return List(rows.length()) { index ->
            val row = rows.getJSONObject(index)
            Place.builder().setId(row.getString("id")).setName(row.getString("name")).build()
        }
    }
}
