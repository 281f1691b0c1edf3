@file:JvmName("ProfileScreenKt")
@file:JvmMultifileClass

package app.ui5

import app.setup.ClickLambda
import android.graphics.PorterDuffColorFilter
import android.os.Build
import buttons.PrimaryButton
import callbacks.SubmitProfileAction
import collect.CollectionUtils
import collect.ListUtils
import com.belvitra.signup.ProfileViewModel
import components.ImageRestartLambda
import components.OptionPicker
import graphics.BlendFilters
import graphics.ColorConverter
import graphics.ColorFilter2
import hash.KeyHashUpdater
import helpers.SpacingHelpers
import image.ItemLabelLambda
import image.RemoteImage
import input.KeyboardOptions
import lambdas.ItemRowLambda
import layout.Arrangement
import layout.ColumnPolicies
import layout.FlexModifiers
import layout.RowKt
import layout.RowScopeInstance
import layout.Spacers
import locals.AppSettings
import locals.AppStrings
import app.model.LocalConfig
import material.ColorValue
import material.ComposeRemember
import material.ContentColor
import app.data.models.KeyValue
import app.data.models.Priority
import app.layout.ComposeUiNode
import painter.Painter
import profile.ProfileContentState
import profile.ProfileFieldLabels
import profile.ProfileRestartLambda
import ui.image.StateMapper
import profile.TermsLinkListener
import app.cache.ReferenceDispatcher
import app.compose2.ComposeResourcesKt
import richtext.AnnotatedStringBuilder
import richtext.ClickableLink
import richtext.LinkListener
import richtext.LinkStyles
import richtext.SpanStyle
import recomposer.internal.Composer
import recomposer.internal.ComposerEmpty
import recomposer.internal.ComposerUtils
import recomposer.internal.EmptyMarker
import recomposer.internal.MutableState
import recomposer.internal.State
import app.actions.ComposableLambdaWrapper
import app.save.StateSetterLambda
import strings.StringChecks
import style.TextDecorations
import ui.Alignment
import ui.Modifier
import ui.ModifierCompanion
import ui.ModifierMaterializer
import widgets.ColorScheme
import widgets.LocalColorScheme
import widgets.LocalTypography
import widgets.TextFields
import widgets.Texts
import widgets.Typography
import java.net.URI
import java.util.Locale
import kotlin.comparisons.ComparisonsKt
import kotlin.reflect.KFunction

fun ContactLinkRow(modifier: Modifier, isEmail: Boolean, painter: Painter, composer: Composer, changed: Int, defaults: Int) {
    var resolvedIsEmail = isEmail
    var resolvedPainter = painter
    composer.startRestartGroup(480076993)
    var bits = changed
    // Slot bits 1-2 describe the modifier: 2 means same, 4 means changed. They are computed here
    // only when the caller left them unset.
    if ((changed and 6) == 0) {
        bits = if (composer.changed(modifier)) 4 else 2
        bits = bits or changed
    }
    // An omitted isEmail is marked as needing no comparison, since it always resolves to the
    // constant false.
    if ((defaults and 2) != 0) {
        bits = bits or 48
    } else if ((changed and 48) == 0) {
        bits = bits or if (composer.changedFlag(isEmail)) 32 else 16
    }
    if ((changed and 384) == 0) {
        // An omitted painter counts as "same" (128). A supplied one is compared by identity,
        // giving 256 when it differs.
        bits = if ((defaults and 4) != 0) bits or 128 else bits or if (composer.changedInstance(painter)) {
            256
        } else {
            128
        }
    }
    // Skips only when each parameter slot reads "same" (146 = 2 + 16 + 128) and the force bit 1 is
    // clear. For example, bits 146 skips, but 150 (modifier marked different, 4 instead of 2)
    // recomposes.
    if ((bits and 147) == 146 && composer.getSkipping()) {
        composer.skipToGroupEnd()
    } else {
        composer.startDefaults()
        // Defaults are resolved on a first call or when invalidated. On a restart with bit 1 set,
        // the resolved values passed back in are kept.
        if ((changed and 1) == 0 || composer.getDefaultsInvalid()) {
            if ((defaults and 2) != 0) {
                resolvedIsEmail = false
            }
            if ((defaults and 4) != 0) {
                resolvedPainter = IconResource.painter(2131230922, composer)
                // The default painter is produced fresh here, so its slot bits (896 = bits 7-9)
                // are cleared to "uncertain" rather than kept as "same".
                bits = bits and 896.inv()
            }
        } else {
            composer.skipToGroupEnd()
            if ((defaults and 4) != 0) {
                bits = bits and 896.inv()
            }
        }
        composer.endDefaults()
        val imageUri: URI?
        if (resolvedIsEmail) {
            composer.startReplaceableGroup(-580037718)
            composer.startReplaceableGroup(2110632194)
            val accentSettings = composer.consume(LocalConfig.settings) as AppSettings
            composer.end(false)
            imageUri = accentSettings.accentImageUri
            composer.end(false)
        } else {
            if (resolvedIsEmail) {
                throw com.google.android.gms.internal.play_billing.a0_2.j(-580039151, composer, false)
            }
            composer.startReplaceableGroup(-580036119)
            composer.startReplaceableGroup(2110632194)
            val defaultSettings = composer.consume(LocalConfig.settings) as AppSettings
            composer.end(false)
            imageUri = defaultSettings.defaultImageUri
            composer.end(false)
        }
        composer.startReplaceableGroup(2110632194)
        val settings = composer.consume(LocalConfig.settings) as AppSettings
        composer.end(false)
        // Falls back to the local painter when priority is MINOR or no image URI is configured for
        // this variant.
        if (settings.priority != Priority.MINOR && imageUri != null) {
            // Remote image, with the painter as placeholder
            composer.startReplaceableGroup(-800801282)
            val url = imageUri.toString()
            composer.startReplaceableGroup(-922214273)
            val remoteStrings = composer.consume(LocalConfig.strings) as AppStrings
            composer.end(false)
            // Shifting by 6 moves the modifier slot from bits 1-3 to bits 7-9, the callee's
            // third-parameter slot. The mask keeps only the bits that are forwarded.
            RemoteImage.show(url, remoteStrings.logo.contentDescription, modifier, resolvedPainter, composer, (bits shl 6) and 0xe380)
            composer.end(false)
        } else {
            // Local painter, tinted with the content color when requested
            composer.startReplaceableGroup(-801135493)
            composer.startReplaceableGroup(-922214273)
            val localStrings = composer.consume(LocalConfig.strings) as AppStrings
            composer.end(false)
            val logoStrings = localStrings.logo
            composer.startReplaceableGroup(-580026690)
            val colorFilter: ColorFilter2?
            if (resolvedIsEmail) {
                val color = (composer.consume(ContentColor.local) as ColorValue).unbox()
                // The first branch runs only on API 29 and above. Older devices get a
                // PorterDuffColorFilter built from the same color and mode number, so the tint
                // matches across API levels.
                colorFilter = ColorFilter2(
                    color, 5,
                    if (Build.VERSION.SDK_INT >= 29) BlendFilters.instance.create(color, 5)
                    else PorterDuffColorFilter(ColorConverter.toArgb(color), ColorConverter.toPorterDuffMode(5))
                )
            } else {
                if (resolvedIsEmail) {
                    throw NoWhenBranchMatchedException()
                }
                colorFilter = null
            }
            composer.end(false)
            // Reorders the change bits for the callee. The painter slot (bits 7-9) shifts down to
            // bits 1-3, and the modifier slot (bits 1-3) shifts up to bits 7-9. The final 56 marks
            // parameters 3-5 as defaulted, so the null, null and 0f placeholders there are
            // ignored.
            IconButtons.image(resolvedPainter, logoStrings.contentDescription, modifier, null, null, 0f, colorFilter, composer, ((bits shr 6) and 14) or ((bits shl 6) and 896), 56)
            composer.end(false)
        }
    }
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        // Registers how to rerun this function when it is invalidated. The resolved values are
        // passed along with the original changed and defaults masks.
        endRestartGroup.block = ImageRestartLambda(modifier, resolvedIsEmail, resolvedPainter, changed, defaults, 1)
    }
}

