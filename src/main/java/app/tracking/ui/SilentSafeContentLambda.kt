/*
 * Supplies the Compose content for the silent safe screen through two instances, chosen by id. The
 * outer instance collects the activity's theme flow, applies it, calls a fresh id-0 instance
 * inside it and registers a back callback once. The inner instance reads the duration set and
 * theme data from composition locals to pick the background and pattern colours, then draws the
 * screen.
 */
package app.tracking.ui

import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import app.data.models.Theme
import app.model.DurationSet
import app.model.ThemeData as GhsData
import app.model.LocalConfig
import app.silent.ui.SilentSafeScreen
import app.tab.TabIntents
import app.ui5.BoxWithPadding
import app.ui5.collectStateFlowAsState
import app.theme.ThemeProvider.Companion.ProvideThemeContent as summaryTheme
import composebridge.callComposable
import com.belvitra.features.tracking.SilentSafeActivity

// Content of SilentSafeActivity: id 0 draws the screen, any other id wraps it in the theme and registers a back callback.
internal class SilentSafeContentLambda(
    private val activity: SilentSafeActivity,
    private val _id: Int,
) : Function2<Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Composer, p2: Int) {
        when(_id) {
            0 -> {
                // The low two bits of p2 equal to 0b10 mean the inputs are unchanged. The body is
                // skipped only when that holds and the composer is also skipping.
                if ((p2 and 0b11) != 0b10 || !p1.skipping) {
                    // Group keys are constants so that each replaceable group matches the same
                    // slots on every recomposition. Changing or reordering them breaks that
                    // matching.
                    p1.startReplaceableGroup(461001160)
                    val durationSet = p1.consume(LocalConfig.durationSet) as DurationSet
                    p1.endReplaceableGroup()
                    val color = durationSet.silentPin

                    p1.startReplaceableGroup(-182343210)
                    p1.startReplaceableGroup(2110632194)
                    val ghsData = p1.consume(LocalConfig.themeData) as GhsData
                    p1.endReplaceableGroup()
                    val patternColor: Color? = when {
                        // When the default pattern is turned off, no pattern colour is passed.
                        // Otherwise the theme's background colour is used.
                        !ghsData.showDefaultBackgroundPattern -> null
                        else -> callComposable(p1) { MaterialTheme.colorScheme.background }
                    }
                    p1.endReplaceableGroup()

                    // The screen's effect (it has finished) returns to the tab screen.
                    callComposable(p1) {
                        BoxWithPadding(backgroundColor = color, contentColor = patternColor) { SilentSafeScreen.Screen { TabIntents.startTab(activity) } }
                    }
                } else {
                    p1.skipToGroupEnd()
                }
            }

            else -> {
                if ((p2 and 0b11) != 0b10 || !p1.skipping) {
                    val store = activity.state
                    val collectAsCompose = collectStateFlowAsState(store.flow, p1)
                    // Passing 0 as p2 means the inner lambda's skip check never holds, so it
                    // always runs its body whenever the theme wrapper composes it.
                    callComposable(p1) { summaryTheme(collectAsCompose.value as Theme) { SilentSafeContentLambda(activity, 0)(currentComposer, 0) } }

                    val backPressedDispatcher = activity.onBackPressedDispatcher
                    p1.startReplaceableGroup(-355281477)
                    val r = p1.rememberedValue()
                    val r2 = when (r) {
                        // While it is registered and enabled, the callback receives back presses,
                        // and its empty body does nothing with them.
                        Composer.Empty -> ({ _: OnBackPressedCallback -> }).also { p1.updateRememberedValue(it) }
                        else -> r
                    }
                    p1.endReplaceableGroup()
                    @Suppress("UNCHECKED_CAST")
                    val onBackPressed = r2 as OnBackPressedCallback.() -> Unit
                    // Runs only on the composition that first remembers the callback.
                    if (r === Composer.Empty) backPressedDispatcher.addCallback(onBackPressed = onBackPressed)
                } else {
                    p1.skipToGroupEnd()
                }
            }
        }
    }
}
