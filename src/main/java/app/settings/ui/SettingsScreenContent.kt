/*
 * Draws the settings screen as one full-size lazy list. renderSettings collects the view model's
 * settings flow and hands its current value to renderState. renderState reads thirteen boolean
 * resources and passes them, with the state and the event callback, to a SettingsContentBuilder
 * that is applied to the list scope.
 */
package app.settings.ui

import com.belvitra.settings.SettingsViewModel

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

object SettingsScreenContent {
    /**
     * Recomposes whenever the collected settings change, and collection pauses while the lifecycle
     * is below STARTED.
     */
    @Composable
    fun renderSettings(
        model: SettingsViewModel,
        produce: SettingsEvent.() -> Unit,
    ) =
        renderState(
            model.lazySettings.value
                .collectAsStateWithLifecycle()
                .value,
            produce
        )

    @Composable
    fun renderState(
        state: SettingsState,
        produce: SettingsEvent.() -> Unit,
    ) {
        // Boolean resource flags that control the settings list.
        val flag0C = booleanResource(2131034124)
        val flag06 = booleanResource(2131034118)
        val flag03 = booleanResource(2131034115)
        val flag05 = booleanResource(2131034117)
        val flag0A = booleanResource(2131034122)
        val flag0F = booleanResource(2131034127)
        val flag09 = booleanResource(2131034121)
        val flag08 = booleanResource(2131034120)
        val flag0B = booleanResource(2131034123)
        val flag0D = booleanResource(2131034125)
        val flag0E = booleanResource(2131034126)
        val flag10 = booleanResource(2131034128)
        val flag02 = booleanResource(2131034114)
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // The arguments follow the builder's parameter order, not the order in which the flags
            // are read, so flag06 and flag03 come near the end. Every flag is a Boolean, so
            // swapping two of them still compiles but changes which parameter gets which value.
            SettingsContentBuilder(
                flag0C,
                state,
                flag05,
                flag0A,
                flag0F,
                flag09,
                flag08,
                flag0B,
                flag0D,
                flag0E,
                flag10,
                flag02,
                flag06,
                flag03,
                produce
            )(this)
        }
    }
}
