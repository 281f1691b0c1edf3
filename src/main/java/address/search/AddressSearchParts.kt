package address.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose2.getDpResource
import app.ui5.LabeledButton
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse

/*
 * The address search's pieces that the R8-merged lambda groups of many screens made (see README):
 * the listeners of its Places calls and the parts of its screen.
 */

/** The found places: loading ends and they become the results (AutocompleteHandler's kind 0 through SuccessListener's kind 15). */
class PredictionsListener(private val loadingState: MutableState<Any?>, private val predictionsState: MutableState<Any?>) :
    OnSuccessListener<FindAutocompletePredictionsResponse> {
    override fun onSuccess(response: FindAutocompletePredictionsResponse) {
        loadingState.value = false
        predictionsState.value = response.autocompletePredictions
    }
}

/** A failed search: loading ends and the failure is shown (DispatchAdapter's kind 9). */
class SearchFailureListener(private val loadingState: MutableState<Any?>, private val errorState: MutableState<Any?>) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        loadingState.value = false
        errorState.value = exception
    }
}

/** A failed place fetch is shown. */
class SiteDeviceService(private val errorState: MutableState<Any?>) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        errorState.value = exception
    }
}

/** The error dialog's dismissal drops the failure. */
class ActionDispatcher(private val state: SearchState) : () -> Unit {
    override fun invoke() = state.perform(ClearAction)
}

/** The search's top bar: back sends [BackEvent]. */
fun AppBarLambda(perform: (SearchEvent) -> Unit): @Composable () -> Unit = {
    LabeledButton.LabeledButtonContent("", null, remember(perform) { { perform(BackEvent) } }, currentComposer, 0, 2)
}

/** A found or recent place (its id and text); tapping it fetches the place. */
@Composable
fun PlaceRow(place: Pair<String?, String?>, state: SearchState) {
    val id = place.first
    Text(
        place.second.orEmpty(),
        Modifier.fillMaxWidth().clickable(enabled = id != null) { state.perform(FetchPlaceAction(id!!)) }
            .padding(getDpResource(2131165784)),
    )
}
