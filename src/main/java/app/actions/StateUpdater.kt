/*
 * Turns one argument into either a write to a shared MutableState or a derived value, with kind
 * choosing the handler. Most kinds cast the argument and store it in state. Others read state to
 * set up the argument, such as request URLs, engine clients or copies of an Activity2, and return
 * the result. A wrong argument type throws ClassCastException when invoked.
 */
package app.actions

import app.compose.SetAnswer
import app.data.models.Activity2
import app.data.models.Coverage
import app.data.models.Environment
import app.data.models.KeyValue
import app.data.models.Organisation
import app.data.models.UserPreferences
import app.http.client.HttpClientHolder
import app.http.engine.EngineConfig
import app.http.request.RequestDefaults
import app.http.url.UrlBuilders
import app.ui5.Urls
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import editor.commands.PointerInputState
import java.time.LocalDate
import recomposer.internal.MutableState

// Single-argument callback; [kind] selects how the argument updates or reads [state].
class StateUpdater(
    @JvmField val state: MutableState<Any?>,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> { state.value = p as String; Unit }
        1 -> {
            p as SetAnswer
            // Builds a new map instead of changing the old one, so state gets a new value; an
            // earlier answer with the same question id is replaced.
            val updated = buildMap<Any?, Any?> {
                putAll(state.value as Map<Any?, Any?>)
                put(p.question.id, p.answer)
            }
            state.value = updated
            Unit
        }
        2 -> { state.value = p as String; Unit }
        3 -> { state.value = p as String; Unit }
        4 -> { state.value = p as KeyValue; Unit }
        5 -> { state.value = p as String; Unit }
        6 -> { state.value = p as String; Unit }
        7 -> { state.value = p as String; Unit }
        8 -> { state.value = p as Boolean; Unit }
        9 -> { state.value = p as Boolean; Unit }
        10 -> { state.value = p as Boolean; Unit }
        11 -> { state.value = p as Boolean; Unit }
        12 -> { state.value = p as Boolean; Unit }
        13 -> { state.value = p as Boolean; Unit }
        // Returns a copy of the preferences carrying the organisation code from state and leaves
        // state unchanged; a null organisation gives a null code.
        14 -> {
            (p as UserPreferences).copy(orgCode = (state.value as Organisation?)?.code)
        }
        15 -> { state.value = p as Boolean; Unit }
        16 -> { state.value = p as PointerInputState; Unit }
        17 -> { state.value = p as String; Unit }
        18 -> { state.value = (p as FetchPlaceResponse).place; Unit }
        19 -> {
            p as RequestDefaults; val env = state.value as Environment
            UrlBuilders.takeFrom(p.url, env.loginDomain?.let { "https://$it" } ?: Urls.subdomainUrl("login", env.domain))
            Unit
        }
        // Copies the client from state into the engine config, which may be null; case 22 does the
        // same.
        20 -> { p as EngineConfig; p.client = state.value as HttpClientHolder?; Unit }
        21 -> {
            p as RequestDefaults; val env = state.value as Environment
            UrlBuilders.takeFrom(
                p.url,
                env.loginDomain?.let { "https://$it" } ?: Urls.subdomainUrl("login", env.domain),
            )
            Unit
        }
        22 -> { p as EngineConfig; p.client = state.value as HttpClientHolder?; Unit }
        // Cases 23 to 26 return a copy of the activity with one field taken from state, or null
        // when the activity is null; state itself is not changed.
        23 -> (p as Activity2?)?.copy(reference = state.value as String?)
        24 -> (p as Activity2?)?.copy(client = state.value as String?)
        25 -> (p as Activity2?)?.copy(coverage = state.value as Coverage)
        26 -> (p as Activity2?)?.copy(gpsRequired = state.value as Boolean)
        27 -> { state.value = p as String; Unit }
        28 -> { state.value = p as Boolean; Unit }
        else -> { state.value = p as LocalDate; Unit }
    }
}
