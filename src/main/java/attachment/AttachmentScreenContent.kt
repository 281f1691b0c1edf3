/*
 * Renders the attachment screen as four nested composable layers that all come from this one
 * class, which switches on kind. Any kind outside 0 to 2 applies the collected theme around kind
 * 2. Kind 2 lays out a scaffold with kind 1 in one slot and a ScreenLambda as its last content.
 * Kind 1 hands kind 0 and a ComposeSwitchLambda to ActivityModeMapping, and kind 0 draws the top
 * bar. Each inner layer is a new instance that shares the same activity and attachment, and it is
 * remembered under a fixed key so recomposition reuses it.
 */
package attachment

import com.belvitra.attachment.AttachmentActivity
import lambdas.ComposableLambdas
import layout.ActivityModeMapping
import layout.ScaffoldLayout
import model.Attachment
import app.data.models.Environment
import model.ThemeSetting
import app.compose.screens.ComposeSwitchLambda
import app.activity.BaseRequestHandler
import runtime.ComposeContext
import app.compose.ScreenLambda
import app.theme.ThemeProvider
import widgets.StateCollector
import widgets.StringResources
import widgets.TopBar
import app.ui5.TypedArrayResources

class AttachmentScreenContent(
    val activity: AttachmentActivity,
    val attachment: Attachment?,
    val kind: Int
    ): Function2<Any?, Any?, Any?> {

    /**
     * composerArg must be a ComposeContext and changedArg a Number, or the casts throw. Each
     * branch skips its whole group when the low two bits of changedArg equal 2 and the composer
     * reports it is skipping. For example, changed 2 can skip, while 3 always renders.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as ComposeContext
                // Skip when the inputs are unchanged and recomposition may be skipped
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipGroup()
                } else {
                    val environmentRepository = activity.environmentRepository
                    // environmentRepository is cast to BaseRequestHandler to reach its state. That
                    // state is collected, so a change of environment recomposes the bar.
                    val environment = StateCollector.collect((environmentRepository as BaseRequestHandler).state(), composer)
                    val title = attachment?.title
                    // The begin and end group calls must stay paired, and the resource lookup
                    // inside them runs only when the attachment or its title is null.
                    composer.beginGroup(-1584995218)
                    // Fall back to the resource title when the attachment has none
                    val shownTitle = title ?: TypedArrayResources.format(StringResources.getString(2131820837, composer))
                    composer.endGroup(false)
                    // The environment's domain is passed along with the title, so the collected
                    // value must be an Environment.
                    TopBar.render(shownTitle, (environment.value as Environment).domain, composer, 0)
                }
            }
            1 -> {
                val composer = composerArg as ComposeContext
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipGroup()
                } else {
                    // Kind 0 supplies the first content slot, and a ComposeSwitchLambda built with
                    // 19 supplies the third argument.
                    ActivityModeMapping.render(
                        ComposableLambdas.remember(
                            892702924,
                            AttachmentScreenContent(activity, attachment, 0),
                            composer
                        ),
                        null,
                        ComposableLambdas.remember(
                            620648330,
                            ComposeSwitchLambda(activity, 19),
                            composer
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        null,
                        composer,
                        390,
                        250
                    )
                }
            }
            2 -> {
                val composer = composerArg as ComposeContext
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipGroup()
                } else {
                    // Kind 1 fills the scaffold's second argument, and ScreenLambda, built with
                    // 20, the attachment and the activity, fills its last content slot.
                    ScaffoldLayout.render(
                        null,
                        ComposableLambdas.remember(
                            2138293008,
                            AttachmentScreenContent(activity, attachment, 1),
                            composer
                        ),
                        null,
                        null,
                        null,
                        0,
                        0L,
                        0L,
                        null,
                        ComposableLambdas.remember(
                            -454899237,
                            ScreenLambda(20, attachment, activity),
                            composer
                        ),
                        composer,
                        805306416,
                        509
                    )
                }
            }
            else -> {
                // Every kind other than 0, 1 and 2 acts as the outermost layer.
                val composer = composerArg as ComposeContext
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipGroup()
                } else {
                    val themeRepository = activity.themeRepository
                    // Collecting the theme state makes a theme change recompose everything below,
                    // and the value must be a ThemeSetting.
                    val theme = StateCollector.collect(themeRepository.state, composer).value as ThemeSetting
                    val content = ComposableLambdas.remember(
                        1985056332,
                        AttachmentScreenContent(activity, attachment, 2),
                        composer
                    )
                    ThemeProvider.provide(
                        theme,
                        false,
                        content,
                        composer,
                        392
                    )
                }
            }
        }
        return Unit
    }
}
