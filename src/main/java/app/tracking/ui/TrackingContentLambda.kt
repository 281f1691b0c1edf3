package app.tracking.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.colors.ColorSet
import app.colors.LocalColorSet
import app.compose2.getBooleanResource
import app.compose2.rememberComposableLambda
import app.data.models.Theme
import app.model.DurationSet
import app.model.GhsData
import app.model.LocalConfig
import app.theme.ThemeProvider
import app.tracking.state.ActivityStateFactory
import app.ui.screen.ScreenContent
import app.ui5.BoxWithPadding
import app.ui5.RememberComponent
import app.ui5.collectStateFlowAsState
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
                // Skip only when the low two bits of p2 report no changed parameters and the
                // composer allows skipping; otherwise run the body.
                if ((p2 and 0b11) != 0b10 || !p1.skipping) {
                    val isGreyScale = getBooleanResource(R.bool.isGreyScale_en, p1)

                    val devPreferences = collectStateFlowAsState(activity.devPreferencesRepository.state, p1)

                    // The factory is rebuilt on first composition and whenever the activity
                    // instance or the dev preferences state changes; otherwise the stored one is
                    // reused.
                    p1.startReplaceableGroup(1185197184)
                    val changed = p1.changedInstance(activity) or p1.changed(devPreferences)
                    var init = p1.rememberedValue()
                    if (changed || init == Composer.Empty) {
                        init = ActivityStateFactory(9, activity, devPreferences)
                        p1.updateRememberedValue(init)
                    }
                    p1.endReplaceableGroup()

                    // The cast relies on the remembered value being the factory stored just above.
                    @Suppress("UNCHECKED_CAST")
                    val background = RememberComponent.rememberValue(
                        emptyArray<Any>(),
                        null,
                        null,
                        init as () -> Any,
                        p1,
                        0,
                        6
                    ) as MutableState<*>

                    p1.startReplaceableGroup(1185203073)
                    // A true background value wins over grey-scale and leaves the color
                    // unspecified.
                    val color = when {
                        background.value as Boolean -> Color.Unspecified
                        isGreyScale -> {
                            // This nested group must close inside the branch so that start and end
                            // calls stay paired on every path.
                            p1.startReplaceableGroup(1968552969)
                            val durationSet =
                                p1.consume(LocalConfig.durationSet) as DurationSet
                            p1.endReplaceableGroup()
                            durationSet.primary
                        }

                        else -> Color.Unspecified
                    }
                    p1.endReplaceableGroup()

                    p1.startReplaceableGroup(1185210069)
                    p1.startReplaceableGroup(-676783293)
                    val ghsData = p1.consume(LocalConfig.ghsData) as GhsData
                    p1.endReplaceableGroup()
                    // Null turns the pattern off; grey-scale keeps the pattern but gives it an
                    // unspecified color.
                    val patternColor: Color? = when {
                        !ghsData.showBackgroundPattern || background.value as Boolean
                        -> null

                        isGreyScale -> Color.Unspecified
                        else -> (p1.consume(LocalColorSet) as ColorSet).background
                    }
                    p1.endReplaceableGroup()

                    BoxWithPadding(
                        null,
                        color,
                        patternColor,
                        rememberComposableLambda(366335715, ScreenContent(22, background, activity), p1),
                        p1,
                        3072,
                        1,
                    )
                } else {
                    // Skipped content keeps what the previous composition emitted.
                    p1.skipToGroupEnd()
                }
            }

            else -> {
                if ((p2 and 0b11) != 0b10 || !p1.skipping) {
                    val theme = collectStateFlowAsState(activity.themeRepository.flow, p1).value as Theme
                    // Id 0 content is drawn inside the collected theme, so a theme change
                    // recomposes this wrapper.
                    ThemeProvider(
                        theme,
                        false,
                        rememberComposableLambda(1201038237, TrackingContentLambda(activity, 0), p1),
                        p1,
                        392,
                    )
                } else {
                    p1.skipToGroupEnd()
                }
            }
        }
    }
}
