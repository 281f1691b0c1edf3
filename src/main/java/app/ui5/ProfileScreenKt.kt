/*
 * Renders a profile form, and separately a logo that is either a remote image or a local painter,
 * using Jetpack Compose's composer API directly. ProfileScreen collects the view model's state
 * flow, remembers a bound reference to its publish method, and passes both to ProfileContent.
 * ProfileContent builds a scrolling column with two text inputs, a phone input, a country picker,
 * a terms row with a clickable link, a newsletter row and a submit button. Every input value, the
 * error-display flag and the two boolean choices live in remembered MutableState inside
 * ProfileContent, and the remembered submit action receives those states together with publish.
 * Each of the three functions opens a restart group, records per-parameter change state in its
 * changed bit mask, skips its body when nothing changed, and re-registers itself for recomposition
 * at the end.
 */
@file:JvmName("ProfileScreenKt")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui5

import com.belvitra.signup.ProfileEvent
import android.graphics.PorterDuffColorFilter
import android.os.Build
import buttons.PrimaryButton
import callbacks.SubmitProfileAction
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
import app.model.BrandingData as AppSettings
import locals.AppStrings
import app.model.LocalConfig
import androidx.compose.ui.graphics.Color as ColorValue
import material.ComposeRemember
import material.ContentColor
import app.data.models.KeyValue
import app.data.models.LogoPlacement as Priority
import app.layout.ComposeUiNode
import androidx.compose.ui.graphics.painter.Painter
import profile.ProfileContentState
import profile.ProfileFieldLabels
import profile.ProfileRestartLambda
import recomposer.internal.end
import profile.TermsLinkListener
import app.compose2.ComposeResourcesKt
import androidx.compose.ui.text.AnnotatedString.Builder as AnnotatedStringBuilder
import androidx.compose.ui.text.LinkAnnotation.Clickable as ClickableLink
import androidx.compose.ui.text.LinkInteractionListener as LinkListener
import androidx.compose.ui.text.TextLinkStyles as LinkStyles
import richtext.SpanStyle
import androidx.compose.runtime.Composer
import recomposer.internal.ComposerEmpty
import recomposer.internal.ComposerUtils
import recomposer.internal.EmptyMarker
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import strings.StringChecks
import style.TextDecorations
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ui.ModifierCompanion
import ui.ModifierMaterializer
import androidx.compose.material3.ColorScheme
import widgets.LocalColorScheme
import widgets.LocalTypography
import widgets.TextFields
import widgets.Texts
import androidx.compose.material3.Typography
import java.net.URI
import java.util.Locale
import kotlin.reflect.KFunction

/**
 * Shows the logo: a remote image when branding supplies a URI and the placement is not MINOR,
 * otherwise the painter. The painter is tinted with the content colour when isEmail is true. In
 * changed, the mask 6 is the modifier slot, 48 the isEmail slot and 384 the painter slot. In
 * defaults, bit 2 marks isEmail as omitted, and it then becomes false. Bit 4 marks painter as
 * omitted, and it then becomes a fixed drawable resource.
 */
fun ContactLinkRow(modifier: Modifier, isEmail: Boolean, painter: Painter, composer: Composer, changed: Int, defaults: Int) {
    // These are mutable copies, so default values can replace the arguments and then be handed to
    // the restart lambda.
    var resolvedIsEmail = isEmail
    var resolvedPainter = painter
    composer.startRestartGroup(480076993)
    var bits = changed
    // The caller left the modifier slot unknown, so it is compared here: 4 means changed and 2
    // means the same as the last composition.
    if ((changed and 6) == 0) {
        bits = if (composer.changed(modifier)) 4 else 2
        bits = bits or changed
    }
    // An omitted isEmail gets both slot bits (48). The skip test below only requires bit 16 of
    // this slot, so an omitted value never blocks skipping.
    if ((defaults and 2) != 0) {
        bits = bits or 48
    } else if ((changed and 48) == 0) {
        bits = bits or if (composer.changed(isEmail)) 32 else 16
    }
    if ((changed and 384) == 0) {
        // An omitted painter counts as unchanged (128). Otherwise the painter is compared by
        // identity: 256 for a different object and 128 for the same one.
        bits = if ((defaults and 4) != 0) bits or 128 else bits or if (composer.changedInstance(painter)) {
            256
        } else {
            128
        }
    }
    // 147 keeps bit 0 plus the 'same' bit of each slot, and 146 means all three are the same with
    // no forced recompose. Example: unchanged modifier (2), omitted isEmail (48) and omitted
    // painter (128) give 178, and 178 and 147 is 146, so the body is skipped while the composer is
    // skipping.
    if ((bits and 147) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startDefaults()
        // Defaults are evaluated again unless bit 0 of changed is set and the composer reports the
        // stored defaults as still valid.
        if ((changed and 1) == 0 || composer.defaultsInvalid) {
            if ((defaults and 2) != 0) {
                resolvedIsEmail = false
            }
            if ((defaults and 4) != 0) {
                resolvedPainter = IconResource.painter(2131230922, composer)
                // The painter is now produced here rather than by the caller, so its slot bits
                // (mask 896) are cleared and its change state is no longer claimed.
                bits = bits and 896.inv()
            }
        } else {
            // The defaults were resolved on an earlier pass, so the group is skipped. The local
            // copies keep what the caller passed, and the restart lambda below re-sends the
            // resolved values.
            composer.skipToGroupEnd()
            if ((defaults and 4) != 0) {
                bits = bits and 896.inv()
            }
        }
        composer.endDefaults()
        // The logo URI depends on isEmail: the on-colour logo when true and the on-white logo when
        // false. Either may be null, which forces the local branch below.
        val imageUri: URI?
        if (resolvedIsEmail) {
            composer.startReplaceableGroup(-580037718)
            composer.startReplaceableGroup(2110632194)
            val accentSettings = composer.consume(LocalConfig.branding) as AppSettings
            composer.end(false)
            imageUri = accentSettings.appLogoOnColourURI
            composer.end(false)
        } else {
            if (resolvedIsEmail) {
                throw com.google.android.gms.internal.play_billing.a0_2.j(-580039151, composer, false)
            }
            composer.startReplaceableGroup(-580036119)
            composer.startReplaceableGroup(2110632194)
            val defaultSettings = composer.consume(LocalConfig.branding) as AppSettings
            composer.end(false)
            imageUri = defaultSettings.appLogoOnWhiteURI
            composer.end(false)
        }
        composer.startReplaceableGroup(2110632194)
        // Branding is read once more to decide placement. Example: a MINOR placement uses the
        // local painter even when a URI exists, and any placement with a null URI does the same.
        val settings = composer.consume(LocalConfig.branding) as AppSettings
        composer.end(false)
        if (settings.appLogoPlacement != Priority.MINOR && imageUri != null) {
            // Remote image, with the painter as placeholder
            composer.startReplaceableGroup(-800801282)
            val url = imageUri.toString()
            composer.startReplaceableGroup(-922214273)
            val remoteStrings = composer.consume(LocalConfig.strings) as AppStrings
            composer.end(false)
            // Shifting left by six bits moves each slot up by two parameter positions. The mask
            // keeps the modifier slot (0x380) and the shifted painter slot (0xe000) for the
            // callee.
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
            // The colour filter is only built when isEmail is true; otherwise the painter is drawn
            // untinted.
            val colorFilter: ColorFilter2?
            if (resolvedIsEmail) {
                val color = composer.consume(ContentColor.local) as ColorValue
                // Blend mode 5 is passed twice: it is stored on the wrapper, and it is also used
                // to build the platform filter. On API 29 and later that filter comes from
                // BlendFilters. On older releases it is a PorterDuffColorFilter built from the
                // colour's ARGB int.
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
            // The painter slot (bits 7–9) is shifted down to the first argument's slot with mask
            // 14, and the modifier slot is shifted up to the third argument's slot with mask 896,
            // matching the order painter, description, modifier.
            IconButtons.image(resolvedPainter, logoStrings.contentDescription, modifier, null, null, 0f, colorFilter, composer, ((bits shr 6) and 14) or ((bits shl 6) and 896), 56)
            composer.end(false)
        }
    }
    // A null scope means nothing read here can trigger recomposition. Otherwise the lambda
    // re-invokes this function with the resolved values and the original flags.
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(ImageRestartLambda(modifier, resolvedIsEmail, resolvedPainter, changed, defaults, 1))
    }
}

/**
 * Builds the form from state and sends events through publish. All field values are held locally
 * and reach the outside only through the submit action. In changed, mask 6 is the state slot and
 * mask 48 is the publish slot.
 */
fun ProfileContent(state: ProfileContentState, publish: (Any) -> Unit, composer: Composer, changed: Int) {
    composer.startRestartGroup(-749029554)
    // State is compared by identity: 4 means a different instance and 2 means the same one.
    val stateBits = if ((changed and 6) == 0) {
        (if (composer.changedInstance(state)) 4 else 2) or changed
    } else {
        changed
    }
    // Publish is compared by identity too, so a new lambda instance counts as changed (32).
    val dirty = if ((changed and 48) == 0) stateBits or (if (composer.changedInstance(publish)) 32 else 16) else stateBits
    // 19 keeps bit 0 plus the 'same' bits 2 and 16. Example: both parameters unchanged gives 18,
    // and the body is skipped only if the composer is also skipping.
    if ((dirty and 19) != 18 || !composer.skipping) {
        // The scroll state is remembered by the helper, so the scroll position survives
        // recomposition.
        val scrollState = ColumnBuilder.rememberScroll(composer)
        val companion = ModifierCompanion.instance
        val columnModifier = ColumnBuilder.verticalScroll(
            androidx.compose.foundation.layout.a_2.j(
                androidx.compose.foundation.layout.c_2.c,
                ComposeResourcesKt.getDpResource(2131165356, composer)
            ),
            scrollState
        )
        // The column stacks its children from the top and aligns them to the start edge.
        val columnPolicy = ColumnPolicies.measurePolicy(Arrangement.top, Alignment.Start, composer, 0)
        val columnKeyHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier)
        val columnFactory = ComposeUiNode.factory
        val applier = composer.applier
        // A missing applier means no node can be emitted, so composition is aborted.
        if (applier == null) {
            ComposerUtils.invalidApplier()
            throw NullPointerException()
        }
        // On first insertion a new layout node is created from the factory; on later passes the
        // existing node is reused.
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(columnFactory)
        } else {
            composer.useNode()
        }
        ComposerUtils.set(composer, columnPolicy, ComposeUiNode.setMeasurePolicy)
        ComposerUtils.set(composer, columnLocals, ComposeUiNode.setLocals)
        val columnSetKeyHash = ComposeUiNode.setKeyHash
        // The key hash is only written on insertion or when the remembered one differs, which
        // avoids redundant node updates.
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            KeyHashUpdater.apply(columnKeyHash, composer, columnKeyHash, columnSetKeyHash)
        }
        ComposerUtils.set(composer, columnMaterialized, ComposeUiNode.setModifier)
        Texts.text(
            StringResources.string(2131820577, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            null, composer, 0, 0, 131070
        )
        Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.e(companion, ComposeResourcesKt.getDpResource(2131166019, composer)))

        // showErrors starts false, and this file never sets it. It is handed to the submit action,
        // and every field's error styling and error text appear only while it is true.
        composer.startReplaceableGroup(-124114983)
        var showErrorsValue = composer.rememberedValue()
        val empty = ComposerEmpty.empty
        val policy = EmptyMarker.structural
        if (showErrorsValue == empty) {
            showErrorsValue = ComposerUtils.mutableStateOf(false, policy)
            composer.updateRememberedValue(showErrorsValue)
        }
        val showErrors = showErrorsValue as MutableState<Boolean>
        // The result is checked against the empty marker the same way rememberedValue is, so the
        // state is created only on the first composition.
        var firstInputValue = ComposeRemember.swapGroup(-124113066, composer, false)
        if (firstInputValue == empty) {
            firstInputValue = ComposerUtils.mutableStateOf("", policy)
            composer.updateRememberedValue(firstInputValue)
        }
        val firstInput = firstInputValue as MutableState<String>
        composer.end(false)
        val firstText = firstInput.value
        composer.startReplaceableGroup(-124109303)
        var firstSetter = composer.rememberedValue()
        if (firstSetter == empty) {
            // The setter is remembered once with no keys. It captures the MutableState object,
            // which itself persists, so it never needs rebuilding.
            firstSetter = { value: String -> firstInput.value = value }
            composer.updateRememberedValue(firstSetter)
        }
        val onFirstChange = firstSetter as Function1<String, Unit>
        composer.end(false)
        // The error flag is raised only when errors are shown and the text is blank. For example,
        // "  " with showErrors true marks the field.
        TextFields.field(
            firstText, onFirstChange, androidx.compose.foundation.layout.c_2.c(companion, 1.0f), false, false, null,
            ProfileFieldLabels.first, null, null, null, null, null, null,
            showErrors.value && StringChecks.isBlank(firstInput.value), null, KeyboardOptions(0, null, 0, 6, 119),
            null, false, 0, 0, null, null, null, composer, 1573296, 196608, 0, 8347576
        )
        composer.startReplaceableGroup(-124099418)
        // The error line uses the colour scheme's error colour and repeats the same condition as
        // the field's error flag.
        if (showErrors.value && StringChecks.isBlank(firstInput.value)) {
            Texts.text(
                StringResources.string(2131821359, composer), null, (composer.consume(LocalColorScheme.local) as ColorScheme).error, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066
            )
        }
        Spacers.spacer(composer, SpacingHelpers.closeAndSpace(composer, false, 2131166019, composer, companion))

        composer.startReplaceableGroup(-124089290)
        // The second input follows the same pattern: remembered state, a once-created setter, and
        // a blank check gated by showErrors.
        var secondInputValue = composer.rememberedValue()
        if (secondInputValue == empty) {
            secondInputValue = ComposerUtils.mutableStateOf("", policy)
            composer.updateRememberedValue(secondInputValue)
        }
        val secondInput = secondInputValue as MutableState<String>
        composer.end(false)
        val secondText = secondInput.value
        composer.startReplaceableGroup(-124085560)
        var secondSetter = composer.rememberedValue()
        if (secondSetter == empty) {
            secondSetter = { value: String -> secondInput.value = value }
            composer.updateRememberedValue(secondSetter)
        }
        val onSecondChange = secondSetter as Function1<String, Unit>
        composer.end(false)
        TextFields.field(
            secondText, onSecondChange, androidx.compose.foundation.layout.c_2.c(companion, 1.0f), false, false, null,
            ProfileFieldLabels.second, null, null, null, null, null, null,
            showErrors.value && StringChecks.isBlank(secondInput.value), null, KeyboardOptions(0, null, 0, 6, 119),
            null, false, 0, 0, null, null, null, composer, 1573296, 196608, 0, 8347576
        )
        composer.startReplaceableGroup(-124074875)
        if (showErrors.value && StringChecks.isBlank(secondInput.value)) {
            Texts.text(
                StringResources.string(2131821359, composer), null, (composer.consume(LocalColorScheme.local) as ColorScheme).error, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066
            )
        }
        Spacers.spacer(composer, SpacingHelpers.closeAndSpace(composer, false, 2131166019, composer, companion))

        composer.startReplaceableGroup(-124064874)
        var phoneValue = composer.rememberedValue()
        if (phoneValue == empty) {
            phoneValue = ComposerUtils.mutableStateOf("", policy)
            composer.updateRememberedValue(phoneValue)
        }
        val phone = phoneValue as MutableState<String>
        composer.end(false)
        val phoneText = phone.value
        composer.startReplaceableGroup(-124061243)
        var phoneSetter = composer.rememberedValue()
        if (phoneSetter == empty) {
            phoneSetter = { value: String -> phone.value = value }
            composer.updateRememberedValue(phoneSetter)
        }
        val onPhoneChange = phoneSetter as Function1<String, Unit>
        composer.end(false)
        // Phone validity uses ValidationUtils.isValidPhone instead of a blank test, so a non-blank
        // number the validator rejects also shows the error text below.
        TextFields.field(
            phoneText, onPhoneChange, androidx.compose.foundation.layout.c_2.c(companion, 1.0f), false, false, null,
            ProfileFieldLabels.phone, null, null, null, null, null, null,
            showErrors.value && !ValidationUtils.isValidPhone(phone.value), null, KeyboardOptions(0, null, 4, 6, 115),
            null, false, 0, 0, null, null, null, composer, 1573296, 0, 0, 8347576
        )
        composer.startReplaceableGroup(-124048153)
        if (showErrors.value && !ValidationUtils.isValidPhone(phone.value)) {
            Texts.text(
                StringResources.string(2131821291, composer), null, (composer.consume(LocalColorScheme.local) as ColorScheme).error, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066
            )
        }
        Spacers.spacer(composer, SpacingHelpers.closeAndSpace(composer, false, 2131166019, composer, companion))

        // Countries sorted by the comparator, keyed by ISO code
        composer.startReplaceableGroup(-124037696)
        // The country list is built once per composition lifetime. Display names therefore reflect
        // the default locale at first composition and are not refreshed later.
        var countriesValue = composer.rememberedValue()
        if (countriesValue == empty) {
            val isoCountries = Locale.getISOCountries()
            val locales = ArrayList<Locale>(isoCountries.size)
            for (isoCountry in isoCountries) {
                locales.add(Locale("", isoCountry))
            }
            // Locales are sorted by display name. Example: in an English locale, Locale("", "DE")
            // becomes KeyValue("DE", "Germany") and sorts among the G entries.
            val sortedLocales = locales.sortedWith(compareBy { it.displayCountry })
            val countryList = ArrayList<KeyValue>(sortedLocales.size)
            countriesValue = countryList
            for (locale in sortedLocales) {
                val displayCountry = locale.displayCountry
                val country = locale.country
                countryList.add(KeyValue(country, displayCountry))
            }
            composer.updateRememberedValue(countriesValue)
        }
        val countries = countriesValue as List<KeyValue>
        // The country state holds the ISO code rather than the display name, and it starts as an
        // empty string.
        var countryValue = ComposeRemember.swapGroup(-124026538, composer, false)
        if (countryValue == empty) {
            countryValue = ComposerUtils.mutableStateOf("", policy)
            composer.updateRememberedValue(countryValue)
        }
        val country = countryValue as MutableState<String>
        composer.end(false)
        val picker = OptionPicker.instance
        // The asterisk appended to the resource string marks the field as required in the label.
        val countryLabel = StringResources.string(2131820785, composer) + "*"
        // The selected entry is the first one whose key equals the stored code. An empty code
        // matches no ISO code, so found is null until the user picks a country.
        val found = countries.find { keyValue -> keyValue.key == country.value }
        composer.startReplaceableGroup(-124018337)
        // The label and row lambdas are created once and reused on every pass.
        var itemLabel = composer.rememberedValue()
        if (itemLabel == empty) {
            itemLabel = ItemLabelLambda(4)
            composer.updateRememberedValue(itemLabel)
        }
        val itemLabelFunction = itemLabel as Function1<Any, Any>
        var itemRow = ComposeRemember.swapGroup(-124017292, composer, false)
        if (itemRow == empty) {
            itemRow = ItemRowLambda(8)
            composer.updateRememberedValue(itemRow)
        }
        val itemRowFunction = itemRow as Function2<Any, Any, Unit>
        composer.end(false)
        val countryError = showErrors.value && StringChecks.isBlank(country.value)
        composer.startReplaceableGroup(-124014108)
        var countrySetter = composer.rememberedValue()
        if (countrySetter == empty) {
            // Picked items are cast to KeyValue, and only the key is stored, keeping the state as
            // an ISO code.
            countrySetter = { item: Any? -> country.value = (item as KeyValue).key }
            composer.updateRememberedValue(countrySetter)
        }
        val onCountryChange = countrySetter as Function1<String, Unit>
        composer.end(false)
        picker.showOptionPicker(
            countryLabel, countries, found, itemLabelFunction, itemRowFunction,
            countryError, null, onCountryChange, composer, 12610560, 64
        )
        composer.startReplaceableGroup(-124012184)
        if (showErrors.value && StringChecks.isBlank(country.value)) {
            Texts.text(
                StringResources.string(2131821359, composer), null, (composer.consume(LocalColorScheme.local) as ColorScheme).error, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066
            )
        }
        composer.end(false)
        Spacers.spacer(composer, FlexModifiers.grow(companion))
        Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.e(companion, ComposeResourcesKt.getDpResource(2131165784, composer)))

        // Terms row: link text and checkbox
        composer.startReplaceableGroup(-124000295)
        // acceptedTerms starts false. It drives the submit button's enabled flag below.
        var acceptedValue = composer.rememberedValue()
        if (acceptedValue == empty) {
            acceptedValue = ComposerUtils.mutableStateOf(false, policy)
            composer.updateRememberedValue(acceptedValue)
        }
        val acceptedTerms = acceptedValue as MutableState<Boolean>
        composer.end(false)
        val termsRowModifier = androidx.compose.foundation.layout.c_2.c(companion, 1.0f)
        val centerVertically = Alignment.CenterVertically
        val rowArrangement = Arrangement.start
        // The terms row centres its children vertically and lays them out from the start edge.
        val termsRowPolicy = RowKt.measurePolicy(rowArrangement, centerVertically, composer, 48)
        val termsKeyHash = composer.compoundKeyHash
        val termsLocals = composer.currentCompositionLocalMap
        val termsMaterialized = ModifierMaterializer.materialize(composer, termsRowModifier)
        val rowFactory = ComposeUiNode.factory
        if (applier == null) {
            ComposerUtils.invalidApplier()
            throw NullPointerException()
        }
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(rowFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.setMeasurePolicy
        ComposerUtils.set(composer, termsRowPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.setLocals
        ComposerUtils.set(composer, termsLocals, setLocals)
        val setKeyHash = ComposeUiNode.setKeyHash
        if (composer.inserting || composer.rememberedValue() != termsKeyHash) {
            KeyHashUpdater.apply(termsKeyHash, composer, termsKeyHash, setKeyHash)
        }
        val setModifier = ComposeUiNode.setModifier
        ComposerUtils.set(composer, termsMaterialized, setModifier)
        val rowScope = RowScopeInstance.instance
        composer.startReplaceableGroup(686032258)
        // The text is a plain prefix followed by a link span tagged "terms", styled with the
        // primary colour and an underline.
        val buildAnnotatedString = AnnotatedStringBuilder()
        buildAnnotatedString.append("I have read and agree to the Brightpath ")
        val linkStyles = LinkStyles(
            SpanStyle(
                (composer.consume(LocalColorScheme.local) as ColorScheme).primary, 0L, null, null, null, null, null, 0L, null,
                null, null, 0L, TextDecorations.underline, null, 61438
            ), null, null, null
        )
        composer.startReplaceableGroup(358222330)
        // This isolates the publish slot. A value of 32 means publish is a different instance from
        // the last pass.
        val publishBits = dirty and 0x70
        val publishChanged = publishBits == 32
        var linkListenerValue = composer.rememberedValue()
        // The listener is rebuilt whenever publish changes, so a link click always goes through
        // the current publish.
        if (publishChanged || linkListenerValue == empty) {
            linkListenerValue = TermsLinkListener(0, publish)
            composer.updateRememberedValue(linkListenerValue)
        }
        val linkListener = linkListenerValue as LinkListener
        composer.end(false)
        // pop runs in finally, so the builder's style stack stays balanced even if append throws.
        val linkIndex = buildAnnotatedString.pushLink(ClickableLink("terms", linkStyles, linkListener))
        try {
            buildAnnotatedString.append("Terms & Conditions.")
        } finally {
            buildAnnotatedString.pop(linkIndex)
        }
        val annotatedString = buildAnnotatedString.toAnnotatedString()
        composer.end(false)
        // The weight lets the text take the remaining width, so the control after the spacer keeps
        // its own size at the row's end.
        val termsTextModifier = rowScope.weight(companion, true)
        val typographyLocal = LocalTypography.local
        Texts.annotatedText(
            annotatedString, termsTextModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            (composer.consume(typographyLocal) as Typography).bodySmall, composer, 0, 0, 131068
        )
        Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.r(companion, ComposeResourcesKt.getDpResource(2131166019, composer)))
        // The current value and a once-created setter for acceptedTerms are passed to the
        // following call.
        val accepted = acceptedTerms.value
        composer.startReplaceableGroup(686063020)
        var acceptedSetter = composer.rememberedValue()
        if (acceptedSetter == empty) {
            acceptedSetter = { value: Boolean -> acceptedTerms.value = value }
            composer.updateRememberedValue(acceptedSetter)
        }
        val onAcceptedChange = acceptedSetter as Function1<Boolean, Unit>
        composer.end(false)
        // This is a read-only view of the same state, read later to enable the button.
        val termsAccepted: State<Boolean> = acceptedTerms
        androidx.compose.material3.a_2.a(accepted, onAcceptedChange, null, null, false, null, null, composer, 48)
        Spacers.spacer(composer, SpacingHelpers.closeAndSpace(composer, true, 2131166019, composer, companion))

        // Newsletter row: text and checkbox
        composer.startReplaceableGroup(-123958727)
        // The newsletter choice starts false and is only read by the submit action.
        var newsletterValue = composer.rememberedValue()
        if (newsletterValue == empty) {
            newsletterValue = ComposerUtils.mutableStateOf(false, policy)
            composer.updateRememberedValue(newsletterValue)
        }
        val newsletter = newsletterValue as MutableState<Boolean>
        composer.end(false)
        val newsletterRowModifier = androidx.compose.foundation.layout.c_2.c(companion, 1.0f)
        val newsletterRowPolicy = RowKt.measurePolicy(rowArrangement, centerVertically, composer, 48)
        val newsletterKeyHash = composer.compoundKeyHash
        val newsletterLocals = composer.currentCompositionLocalMap
        val newsletterMaterialized = ModifierMaterializer.materialize(composer, newsletterRowModifier)
        if (applier == null) {
            ComposerUtils.invalidApplier()
            throw NullPointerException()
        }
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(rowFactory)
        } else {
            composer.useNode()
        }
        ComposerUtils.set(composer, newsletterRowPolicy, setMeasurePolicy)
        ComposerUtils.set(composer, newsletterLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != newsletterKeyHash) {
            KeyHashUpdater.apply(newsletterKeyHash, composer, newsletterKeyHash, setKeyHash)
        }
        ComposerUtils.set(composer, newsletterMaterialized, setModifier)
        // The text is weighted like the terms text, so both rows lay out the same way.
        Texts.text(
            "I would like to subscribe to Brightpath\u2019s monthly email newsletter to receive updates and news.",
            rowScope.weight(companion, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            (composer.consume(typographyLocal) as Typography).bodySmall, composer, 6, 0, 65532
        )
        Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.r(companion, ComposeResourcesKt.getDpResource(2131166019, composer)))
        val subscribed = newsletter.value
        composer.startReplaceableGroup(686085043)
        var newsletterSetter = composer.rememberedValue()
        if (newsletterSetter == empty) {
            newsletterSetter = { value: Boolean -> newsletter.value = value }
            composer.updateRememberedValue(newsletterSetter)
        }
        val onNewsletterChange = newsletterSetter as Function1<Boolean, Unit>
        composer.end(false)
        androidx.compose.material3.a_2.a(subscribed, onNewsletterChange, null, null, false, null, null, composer, 48)
        Spacers.spacer(composer, SpacingHelpers.closeAndSpace(composer, true, 2131165784, composer, companion))

        val buttonModifier = androidx.compose.foundation.layout.c_2.c(companion, 1.0f)
        val buttonText = StringResources.string(2131821203, composer)
        // The button is enabled only while the terms are accepted; the other fields are not
        // checked here.
        val buttonEnabled = termsAccepted.value
        composer.startReplaceableGroup(-123931591)
        val submitChanged = publishBits == 32
        var submitValue = composer.rememberedValue()
        // The submit action captures publish and all the input states, including showErrors. It is
        // rebuilt only when publish changes, because the captured states are stable objects.
        if (submitChanged || submitValue == empty) {
            val submitAction = SubmitProfileAction(publish, firstInput, secondInput, phone, country, newsletter, showErrors, 2)
            composer.updateRememberedValue(submitAction)
            submitValue = submitAction
        }
        val onSubmit = submitValue as Function0<Unit>
        composer.end(false)
        PrimaryButton.show(buttonModifier, buttonText, buttonEnabled, 0L, false, onSubmit, composer, 6, 24)
        // end(true) closes the column's node, which was opened with startNode above.
        composer.end(true)
        // The error dialog is drawn outside the column and only while state.error is non-null.
        val error = state.error
        if (error != null) {
            composer.startReplaceableGroup(-123912587)
            val dismissChanged = publishBits == 32
            var dismissValue = composer.rememberedValue()
            if (dismissChanged || dismissValue == empty) {
                // Dismissing publishes ProfileEvent.DismissError. Whether the error clears depends
                // on the state that is collected next.
                dismissValue = { publish(ProfileEvent.DismissError) }
                composer.updateRememberedValue(dismissValue)
            }
            val onDismiss = dismissValue as Function0<Unit>
            composer.end(false)
            ErrorDialogs.show(error, null, onDismiss, composer, 0, 2)
        }
    } else {
        composer.skipToGroupEnd()
    }
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        // On recomposition this function is re-invoked with bit 0 set through updateChangedFlags,
        // forcing its body to run.
        endRestartGroup.updateScope { c, _ -> ProfileContent(state, publish, c, ComposerUtils.updateChangedFlags(changed or 1)) }
    }
}

/**
 * Binds the view model to ProfileContent: it collects the state flow as Compose state and forwards
 * a stable reference to publish.
 */
fun ProfileScreen(model: ProfileViewModel, composer: Composer, changed: Int) {
    composer.startRestartGroup(198585460)
    val changeda: Int
    if ((changed and 6) == 0) {
        // Bit 8 of changed selects the comparison: equality through changed when clear, identity
        // through changedInstance when set.
        changeda = (if (if ((changed and 8) == 0) composer.changed(model) else composer.changedInstance(model)) 4 else 2) or changed
    } else {
        changeda = changed
    }
    // The body is skipped only when the model slot is 'same' (2), bit 0 is clear, and the composer
    // is skipping.
    if ((changeda and 3) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startDefaults()
        // No parameter has a default. The defaults group is still opened and closed, and it is
        // skipped when earlier defaults are valid.
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
        }
        composer.endDefaults()
        // Reading the collected state's value subscribes this scope, so each new flow value
        // recomposes the screen.
        val profileState = FlowCollectors.collectAsState(model.stateStore.state, composer).value as ProfileContentState
        composer.startReplaceableGroup(-601237206)
        // Because of Kotlin's infix order this reads ((changeda and 0xe) xor 6) > 4. Example: a
        // slot of 0 gives 6 and falls back to a changedInstance check; a slot of 2 gives 4 and is
        // treated as unchanged; a slot of 4 gives 2, but the second clause then reports it as
        // changed.
        val modelChanged = ((changeda and 0xe xor 6) > 4 && composer.changedInstance(model)) || (changeda and 6) == 4
        var value = composer.rememberedValue()
        if (modelChanged || value == ComposerEmpty.empty) {
            // The bound reference is remembered, so ProfileContent receives the same publish
            // instance while the model is unchanged and can skip.
            value = model::publish
            composer.updateRememberedValue(value)
        }
        val function = value as KFunction<*>
        composer.end(false)
        // Passing 0 leaves every slot unknown, so ProfileContent compares both parameters itself.
        ProfileContent(profileState, function as (Any) -> Unit, composer, 0)
    }
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        // The restart lambda receives the model and the original flags for the next recomposition.
        endRestartGroup.updateScope(ProfileRestartLambda(model, changed, 1))
    }
}
