/*
 * Supplies the Compose content for the home safe screen through two instances, chosen by id. Any
 * id other than 0 collects the activity's theme flow, applies it and calls a fresh id-0 instance
 * with p2 of 0, so the inner instance never takes its skip path. Id 0 derives a saveable flag from
 * the activity's NPS prompt setting and the collected dev preferences. It uses that flag, a
 * grey-scale resource and theme data to choose the colours, then draws HomeSafeContent with the
 * flag.
 */
package app.tracking.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.booleanResource
import app.data.models.DevPreferences
import app.data.models.Theme
import app.model.DurationSet
import app.model.ThemeData as GhsData
import app.model.LocalConfig
import app.theme.ThemeProvider.Companion.ProvideThemeContent as ThemeProvider
import app.ui5.BoxWithPadding
import app.ui5.collectStateFlowAsState
import composebridge.callComposable
import screens.HomeSafeContent
import com.belvitra.R
import com.belvitra.features.tracking.HomeSafeActivity

// Content of HomeSafeActivity: id 0 draws the screen, any other id wraps it in the app theme.
internal class TrackingContentLambda(
    private val activity: HomeSafeActivity,
    private val _id: Int,
) : Function2<Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Composer, p2: Int) {
        when (_id) {
            0 -> {
                // The body is skipped only when the low bits of p2 are 0b10, meaning the inputs
                // are unchanged, and the composer is also skipping.
                if ((p2 and 0b11) != 0b10 || !p1.skipping) {
                    val isGreyScale = callComposable(p1) { booleanResource(R.bool.isGreyScale_en) }

                    val devPreferences = collectStateFlowAsState(activity.checkedInState.state, p1)

                    p1.startReplaceableGroup(1185197184)
                    // The non-short-circuit or makes both changed checks run on every pass. Each
                    // one therefore records its current value in its slot, even when the first
                    // already reports a change.
                    val changed = p1.changedInstance(activity) or p1.changed(devPreferences)
                    var init = p1.rememberedValue()
                    if (changed || init == Composer.Empty) {
                        init = { mutableStateOf(activity.safeState.showNpsPrompt || (devPreferences.value as DevPreferences).forceShowNPS) }
                        p1.updateRememberedValue(init)
                    }
                    p1.endReplaceableGroup()

                    @Suppress("UNCHECKED_CAST")
                    val background = callComposable(p1) { rememberSaveable(init = init as () -> MutableState<Boolean>) }

                    p1.startReplaceableGroup(1185203073)
                    // Example: with the flag false and grey scale on, the colour is the duration
                    // set's homeSafe. With the flag true, or grey scale off, the colour is
                    // unspecified.
                    val color = when {
                        background.value as Boolean -> Color.Unspecified
                        isGreyScale -> {
                            // This nested group keeps the conditional composition-local read in
                            // its own slots, so switching branches does not shift the groups that
                            // follow.
                            p1.startReplaceableGroup(1968552969)
                            val durationSet =
                                p1.consume(LocalConfig.durationSet) as DurationSet
                            p1.endReplaceableGroup()
                            durationSet.homeSafe
                        }

                        else -> Color.Unspecified
                    }
                    p1.endReplaceableGroup()

                    p1.startReplaceableGroup(1185210069)
                    p1.startReplaceableGroup(-676783293)
                    val ghsData = p1.consume(LocalConfig.themeData) as GhsData
                    p1.endReplaceableGroup()
                    val patternColor: Color? = when {
                        // Example: with the pattern enabled, the flag false and grey scale on, the
                        // result is Color.Unspecified. With grey scale off it is the theme's
                        // background colour. A set flag or a disabled pattern gives null.
                        !ghsData.showDefaultBackgroundPattern || background.value as Boolean
                        -> null

                        isGreyScale -> Color.Unspecified
                        else -> callComposable(p1) { MaterialTheme.colorScheme.background }
                    }
                    p1.endReplaceableGroup()

                    callComposable(p1) { BoxWithPadding(backgroundColor = color, contentColor = patternColor) { HomeSafeContent(background, activity) } }
                } else {
                    p1.skipToGroupEnd()
                }
            }

            else -> {
                if ((p2 and 0b11) != 0b10 || !p1.skipping) {
                    val theme = collectStateFlowAsState(activity.state.flow, p1).value as Theme
                    callComposable(p1) { ThemeProvider(theme) { TrackingContentLambda(activity, 0)(currentComposer, 0) } }
                } else {
                    p1.skipToGroupEnd()
                }
            }
        }
    }
}
