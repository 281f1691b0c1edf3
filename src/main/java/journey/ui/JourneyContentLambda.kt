/*
 * Renders the journey screen as a composable lambda whose kind picks the part to draw. Kind 0
 * emits a root box holding two boxes: a map showing the current location and the trail, and a text
 * button that finishes the JourneyActivity. Any other kind reads the theme from the activity's
 * theme repository and runs a kind 0 instance inside the theme provider. Each box is emitted as a
 * reusable node, and its measure policy, locals, key hash and modifier are set in that order.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package journey.ui

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import app.compose2.getDpResource
import app.data.models.Location
import app.lambdas.ComposableLambdas
import app.layout.BoxLayout
import app.map.MapMarkerState
import app.map.MyMapHost
import app.modifier.Alignments
import androidx.compose.ui.Modifier
import ui.ModifierMaterializer
import app.layout.ComposeUiNode as UiNodeSetters
import app.reconcile.ComposeNodeReconciler
import app.settings.ui.ActionHandler2
import app.data.models.Theme
import app.theme.ThemeProvider.Companion.ProvideThemeContent as summaryTheme
import composebridge.callComposable
import app.ui5.TextButton
import app.ui5.collectStateFlowAsState
import app.ui5.stringResource
import com.belvitra.features.journey.JourneyActivity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import recomposer.internal.ComposerEmpty
import recomposer.internal.ComposerUtils
import androidx.compose.runtime.State
import recomposer.internal.end

internal class JourneyContentLambda(
    val activity: JourneyActivity,
    val kind: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {

            0 -> {
                // When the low two bits of changed equal 2 and composer.skipping is true, the
                // group is skipped to its end instead of being emitted again.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }

                // Plain Modifier, used below as the base of the button box's modifier.
                val modifier = Modifier
                val fillModifier = c_2.c

                // Root box
                val rootPolicy = BoxLayout.measurePolicy(Alignments.outer, false)
                val rootKeyHash = composer.compoundKeyHash
                val rootLocals = composer.currentCompositionLocalMap
                val rootModifier = ModifierMaterializer.materialize(composer, fillModifier)
                val factory = UiNodeSetters.factory
                // Nodes can only be emitted into an applier, so invalidApplier is called before
                // any node is started when there is none.
                if (composer.applier == null) {
                    ComposerUtils.invalidApplier()
                }
                composer.startReusableNode()
                // A new node is created on first insertion; on recomposition the existing one is
                // reused.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
                ComposerUtils.set(composer, rootPolicy, setMeasurePolicy)
                val setLocals = UiNodeSetters.setLocals
                ComposerUtils.set(composer, rootLocals, setLocals)
                val setKeyHash = UiNodeSetters.setKeyHash
                // The key hash is written only on insertion or when it differs from the remembered
                // value.
                if (composer.inserting || composer.rememberedValue() != rootKeyHash) {
                    ComposeNodeReconciler.updateKeyHash(rootKeyHash, composer, rootKeyHash, setKeyHash)
                }
                val setModifier = UiNodeSetters.setModifier
                ComposerUtils.set(composer, rootModifier, setModifier)

                // Map layer
                val innerAlignment = Alignments.inner
                val mapPolicy = BoxLayout.measurePolicy(innerAlignment, false)
                val mapKeyHash = composer.compoundKeyHash
                val mapLocals = composer.currentCompositionLocalMap
                // The map box uses the same modifier as the root box.
                val mapModifier = ModifierMaterializer.materialize(composer, fillModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposerUtils.set(composer, mapPolicy, setMeasurePolicy)
                ComposerUtils.set(composer, mapLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != mapKeyHash) {
                    ComposeNodeReconciler.updateKeyHash(mapKeyHash, composer, mapKeyHash, setKeyHash)
                }
                ComposerUtils.set(composer, mapModifier, setModifier)

                // Reading .value of these states further down subscribes this composition to the
                // repository flows.
                val currentTask = collectStateFlowAsState(
                    activity.currentTaskRepository.state, composer
                )

                val trail = collectStateFlowAsState(
                    activity.trailRepository.state, composer
                )

                composer.startReplaceGroup(586267325)
                var location = composer.rememberedValue()
                val empty = ComposerEmpty.empty
                // The handler is built once, while the remembered slot is still empty, and is kept
                // across recompositions; it must be a State of Location or the cast throws.
                if (location === empty) {
                    location = ComposerUtils.remember(ActionHandler2(trail, currentTask, 5))
                    composer.updateRememberedValue(location)
                }
                val locationState = location as State<Location?>
                composer.end(false)

                // The marker state gets the current location and trail values, and its last two
                // fields are null.
                MyMapHost.show(
                    MapMarkerState(
                        locationState.value,
                        trail.value,
                        null,
                        null,
                    ),
                    composer,
                    8,
                )
                // Closes the map node; each of the three startReusableNode calls is matched by one
                // end(true).
                composer.end(true)

                // Button layer
                val fabModifier = a_2.j(
                    modifier,
                    getDpResource(
                        id = 2131165356,
                        composer = composer,
                    )
                )
                // Same alignment as the map box.
                val buttonPolicy = BoxLayout.measurePolicy(innerAlignment, false)
                val buttonKeyHash = composer.compoundKeyHash
                val buttonLocals = composer.currentCompositionLocalMap
                val buttonModifier = ModifierMaterializer.materialize(composer, fabModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposerUtils.set(composer, buttonPolicy, setMeasurePolicy)
                ComposerUtils.set(composer, buttonLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != buttonKeyHash) {
                    ComposeNodeReconciler.updateKeyHash(buttonKeyHash, composer, buttonKeyHash, setKeyHash)
                }
                ComposerUtils.set(composer, buttonModifier, setModifier)

                // Button label read from string resources.
                val title = stringResource(
                    id = 2131820728,
                    composer = composer,
                )

                composer.startReplaceGroup(586290236)
                val activityChanged = composer.changed(activity)
                // The click handler is rebuilt only when activity changes or the slot is empty, so
                // TextButton gets the same lambda across recompositions.
                var onClick = composer.rememberedValue()
                if (activityChanged || onClick === empty) {
                    onClick = { activity.finish() }
                    composer.updateRememberedValue(onClick)
                }
                val onClickAction = onClick as () -> Unit
                composer.end(false)

                callComposable(composer) { TextButton(text = title, onClick = onClickAction) }
                // Closes the button node and then the root node, in reverse order of opening.
                composer.end(true)
                composer.end(true)
            }

            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }

                // A new value on the theme flow recomposes this branch with that theme.
                val value = collectStateFlowAsState(
                    activity.themeRepository.flow,
                    composer
                ).value

                // Wraps a kind 0 instance under a fixed key so it can be called as composable
                // content.
                val contentLambda =
                    ComposableLambdas.composableLambda(
                        -231650123,
                        JourneyContentLambda(
                            activity,
                            0
                        ),
                        composer
                    )

                // The content runs with changed set to 0, so (0 and 3) == 2 is false and kind 0
                // never takes the skip path from here.
                callComposable(composer) { summaryTheme(value as Theme) { contentLambda(currentComposer, 0) } }
            }
        }
    }
}
