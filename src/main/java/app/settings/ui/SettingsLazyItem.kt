/*
 * Draws one row of the settings lazy list, chosen by kind. Most kinds render a
 * FormFields.settingsItem from an icon resource, a title and a click handler. Kind 6 instead emits
 * a box layout node holding a text button, whose colour comes from the DurationSet read through
 * LocalConfig. Every click handler is a RouteDispatcher that wraps onSelect with a per-row code;
 * it is remembered in the composer and rebuilt only when onSelect changes. Each branch first uses
 * intValue and composer.skipping to decide whether to skip its whole group.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings.ui

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.actions.RouteDispatcher
import app.buttons.TextButtons
import app.compose.ComposeNodes
import app.forms.FormFields
import app.layout.BoxPolicies
import app.model.DurationSet
import app.model.LocalConfig
import app.nodes.NodeUpdates
import app.resources.Dimensions
import app.ui5.IconResource
import app.ui5.StringResources
import app.ui5.TextFormat

/**
 * Content of one settings list entry; [kind] selects which entry is drawn.
 */
class SettingsLazyItem(val kind: Int, val onSelect: (Any?) -> Unit) : Function3<LazyItemScope, Composer, Int, Unit> {

    /**
     * The skip test keeps only bits 0x10 and 0x01 of intValue. For example, 0x12 gives 0x10, which
     * is 16 and allows skipping, while 0x13 gives 0x11, which is 17 and forces drawing. Skipping
     * also needs composer.skipping to be true; otherwise the row is drawn again in full.
     */
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        intValue: Int,
    ) {
        // Row codes passed to RouteDispatcher: kind 0 uses 6, kinds 1 to 5 use 8 to 12, kind 6
        // uses 3, kind 7 uses 13, kind 8 uses 14, kind 9 uses 15, kind 10 uses 17, kind 11 uses
        // 18, and any other kind uses 19. Changing a code changes the dispatcher built for that
        // row.
        when (kind) {
            0 -> {
                // Nothing changed and skipping is allowed: keep the previous content
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val formFields = FormFields
                    // Kind 0 is the only row with a fixed English title instead of a string
                    // resource. It also passes 384 in the second-to-last argument, where the other
                    // rows pass 0.
                    val icon = IconResource.painter(2131231057, composer)
                    // The replace group gives the remembered handler its own slot position. Each
                    // branch uses a different group key, so each row's handler sits under its own
                    // key.
                    composer.startReplaceGroup(-1861187764)
                    // changed(onSelect) runs on every drawn pass, not only when nothing is
                    // remembered, because it records onSelect in the composition for the next
                    // comparison.
                    val changed = composer.changed(onSelect)
                    var onClick = composer.rememberedValue()
                    // Composer.Empty marks the first composition of this slot. The handler is
                    // created then, and again whenever onSelect differs from the one seen on the
                    // previous pass.
                    if (changed || onClick === Composer.Empty) {
                        onClick = RouteDispatcher(6, onSelect)
                        composer.updateRememberedValue(onClick)
                    }
                    // The group must be closed before the row is drawn. The handler is then cast
                    // to Function0, so a RouteDispatcher must be callable with no arguments or the
                    // cast throws.
                    composer.endReplaceGroup()
                    // Only the icon, title and onClick vary between the FormFields rows. The 0L
                    // values, nulls and false stay the same in every one, and 122 is always the
                    // last argument.
                    formFields.settingsItem(
                        icon, 0L, "Shared Mobile Device", null, 0L, false, null, onClick as Function0<*>, composer, 384, 122
                    )
                }
            }

            1 -> {
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val formFields = FormFields
                    val icon = IconResource.painter(2131230852, composer)
                    // The title is looked up through the composer on every pass that is not
                    // skipped, rather than being cached with the handler.
                    val title = StringResources.string(2131820572, composer)
                    composer.startReplaceGroup(-1861162655)
                    val changed = composer.changed(onSelect)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === Composer.Empty) {
                        onClick = RouteDispatcher(8, onSelect)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    formFields.settingsItem(
                        icon,
                        0L,
                        title,
                        null,
                        0L,
                        false,
                        null, onClick as Function0<*>, composer, 0,
                        122
                    )
                }
            }

            2 -> {
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val formFields = FormFields
                    val icon = IconResource.painter(2131230929, composer)
                    val title = StringResources.string(2131820583, composer)
                    composer.startReplaceGroup(-1861151766)
                    val changed = composer.changed(onSelect)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === Composer.Empty) {
                        onClick = RouteDispatcher(9, onSelect)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    formFields.settingsItem(
                        icon,
                        0L,
                        title,
                        null,
                        0L,
                        false,
                        null, onClick as Function0<*>, composer, 0,
                        122
                    )
                }
            }

            3 -> {
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val formFields = FormFields
                    val icon = IconResource.painter(2131231127, composer)
                    val title = StringResources.string(2131821321, composer)
                    composer.startReplaceGroup(-1861139345)
                    val changed = composer.changed(onSelect)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === Composer.Empty) {
                        onClick = RouteDispatcher(10, onSelect)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    formFields.settingsItem(
                        icon,
                        0L,
                        title,
                        null,
                        0L,
                        false,
                        null, onClick as Function0<*>, composer, 0,
                        122
                    )
                }
            }

            4 -> {
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val formFields = FormFields
                    val icon = IconResource.painter(2131230915, composer)
                    val title = StringResources.string(2131821516, composer)
                    composer.startReplaceGroup(-1861128012)
                    val changed = composer.changed(onSelect)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === Composer.Empty) {
                        onClick = RouteDispatcher(11, onSelect)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    formFields.settingsItem(
                        icon,
                        0L,
                        title,
                        null,
                        0L,
                        false,
                        null, onClick as Function0<*>, composer, 0,
                        122
                    )
                }
            }

            5 -> {
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val formFields = FormFields
                    val icon = IconResource.painter(2131230914, composer)
                    // Kind 5 is the only row whose title passes through TextFormat.format after it
                    // is looked up.
                    val title = TextFormat.format(StringResources.string(2131821258, composer))
                    composer.startReplaceGroup(-1861116443)
                    val changed = composer.changed(onSelect)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === Composer.Empty) {
                        onClick = RouteDispatcher(12, onSelect)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    formFields.settingsItem(
                        icon,
                        0L,
                        title,
                        null,
                        0L,
                        false,
                        null, onClick as Function0<*>, composer, 0,
                        122
                    )
                }
            }

            6 -> {
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifierCompanion = Modifier
                    // Kind 6 builds its layout by hand instead of calling FormFields. Its modifier
                    // takes a dimension resource, and its box uses a top-start aligned measure
                    // policy.
                    val paddedModifier = a_2.l(modifierCompanion, Dimensions.dimension(2131165356, composer), 0.0f, 2)
                    val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignment.TopStart, false)
                    // The key hash, composition locals and materialized modifier are captured
                    // before startReusableNode and written into the node below.
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(paddedModifier)
                    val factory = ComposeUiNode.Constructor
                    // A missing applier ends composition here with a NullPointerException after
                    // invalidApplier runs, so no node is started.
                    if (composer.applier == null) {
                        ComposeNodes.invalidApplier()
                        throw NullPointerException()
                    }
                    // Emit the box node that hosts the button
                    composer.startReusableNode()
                    // On first insertion a new ComposeUiNode is built from the constructor; on
                    // later passes the existing node at this position is reused and only updated.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeNodes.update(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    ComposeNodes.update(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written on insertion, or when the remembered hash differs
                    // from the current one. Positions whose hash is unchanged skip this write.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeUpdates.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeNodes.update(composer, materialized, ComposeUiNode.SetModifier)

                    // The button's modifier starts from the bare Modifier companion, not from the
                    // box's modifier.
                    val fillModifier = c_2.c(modifierCompanion, 1.0f)
                    val title = StringResources.string(2131820924, composer)
                    composer.startReplaceGroup(1968552969)
                    // The DurationSet is read from LocalConfig inside its own replace group. The
                    // cast throws if the provided value has another type, and only its color is
                    // used, for the button.
                    val durationSet = composer.consume(LocalConfig.local) as DurationSet
                    composer.endReplaceGroup()
                    val color = durationSet.color
                    composer.startReplaceGroup(2055868535)
                    val changed = composer.changed(onSelect)
                    var onClick = composer.rememberedValue()
                    // Kind 6 remembers its handler under its own group key but follows the same
                    // rule as the list rows: it is rebuilt on first composition or when onSelect
                    // changes.
                    if (changed || onClick === Composer.Empty) {
                        onClick = RouteDispatcher(3, onSelect)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // The button is emitted between startReusableNode and endNode, so it becomes
                    // the child of the box created above; endNode must stay after it to close that
                    // node.
                    TextButtons.textButton(fillModifier, title, false, color, false, onClick as Function0<*>, composer, 6, 20)
                    composer.endNode()
                }
            }

            7 -> {
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // From here on, each branch is the plain settings row pattern and differs only
                    // in icon id, title id, group key and row code.
                    val formFields = FormFields
                    val icon = IconResource.painter(
                        2131231054,
                        composer
                    )
                    val title = StringResources.string(2131820771, composer)
                    composer.startReplaceGroup(-1861105144)
                    val changed = composer.changed(onSelect)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === Composer.Empty) {
                        onClick = RouteDispatcher(13, onSelect)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    formFields.settingsItem(
                        icon,
                        0L,
                        title,
                        null,
                        0L,
                        false,
                        null, onClick as Function0<*>, composer, 0,
                        122
                    )
                }
            }

            8 -> {
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val formFields = FormFields
                    val icon = IconResource.painter(2131230863, composer)
                    val title = StringResources.string(2131821495, composer)
                    composer.startReplaceGroup(-1860954844)
                    val changed = composer.changed(onSelect)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === Composer.Empty) {
                        onClick = RouteDispatcher(14, onSelect)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    formFields.settingsItem(
                        icon,
                        0L,
                        title,
                        null,
                        0L,
                        false,
                        null, onClick as Function0<*>, composer, 0,
                        122
                    )
                }
            }

            9 -> {
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val formFields = FormFields
                    val icon = IconResource.painter(2131231137, composer)
                    val title = StringResources.string(2131820577, composer)
                    composer.startReplaceGroup(-1861462008)
                    val changed = composer.changed(onSelect)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === Composer.Empty) {
                        onClick = RouteDispatcher(15, onSelect)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    formFields.settingsItem(
                        icon, 0L, title, null, 0L, false, null,
                        onClick as Function0<*>, composer, 0,
                        122
                    )
                }
            }

            10 -> {
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val formFields = FormFields
                    val icon = IconResource.painter(2131230854, composer)
                    val title = StringResources.string(2131821601, composer)
                    composer.startReplaceGroup(-1861328693)
                    val changed = composer.changed(onSelect)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === Composer.Empty) {
                        onClick = RouteDispatcher(17, onSelect)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    formFields.settingsItem(
                        icon,
                        0L,
                        title,
                        null,
                        0L,
                        false,
                        null, onClick as Function0<*>,
                        composer, 0, 122
                    )
                }
            }

            11 -> {
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val formFields = FormFields
                    val icon = IconResource.painter(2131230903, composer)
                    val title = StringResources.string(2131821236, composer)
                    composer.startReplaceGroup(-1861312177)
                    val changed = composer.changed(onSelect)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === Composer.Empty) {
                        onClick = RouteDispatcher(18, onSelect)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    formFields.settingsItem(
                        icon,
                        0L,
                        title,
                        null,
                        0L,
                        false,
                        null, onClick as Function0<*>, composer, 0,
                        122
                    )
                }
            }

            else -> {
                // Default branch: any kind other than 0 to 11, including negative values, draws
                // this row with row code 19.
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val formFields = FormFields
                    val icon = IconResource.painter(
                        2131230853,
                        composer
                    )
                    val title = StringResources.string(2131821599, composer)
                    composer.startReplaceGroup(-1861301342)
                    val changed = composer.changed(onSelect)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === Composer.Empty) {
                        onClick = RouteDispatcher(19, onSelect)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    formFields.settingsItem(
                        icon,
                        0L,
                        title,
                        null,
                        0L,
                        false,
                        null, onClick as Function0<*>, composer, 0,
                        122
                    )
                }
            }
        }
    }
}
