/*
 * Draws one settings row in a lazy list as a PreferenceCard. The constructor's kind (0, 1, 2 or
 * anything else) picks the icon, the title, how the subtitle is read from uiState and the
 * RouteDispatcher code given with onClick. Each subtitle branch that depends on state opens its
 * own replace group with a distinct key, so the composer keeps each branch's slots apart. The
 * click lambda is cached in the composer between recompositions.
 */
package app.settings.ui

import androidx.compose.foundation.lazy.LazyItemScope
import app.actions.RouteDispatcher
import app.forms.FormFields
import app.ui5.IconResource
import app.ui5.StringResources
import app.ui5.TitleFormatter
import recomposer.internal.Composer
import recomposer.internal.ComposerEmpty

@Suppress("ktlint", "UNCHECKED_CAST")
class SubscriptionRowContent(
    val uiState: SettingsState,
    val onClick: (SettingsAction) -> Unit,
    val kind: Int,
) : LazyItemScope.(Composer, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        flags: Int,
    ) {
        // Inputs unchanged and the composer allows skipping: reuse the previous output.
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // kind is a val, so these lookups take the same path on every composition and open no
        // group of their own.
        val icon = when (kind) {
            0 -> IconResource.painter(2131231019, composer)
            1 -> IconResource.painter(2131231056, composer)
            2 -> IconResource.painter(2131230851, composer)
            else -> IconResource.painter(2131231023, composer)
        }
        val title = when (kind) {
            0 -> TitleFormatter.format(StringResources.text(2131820994, composer))
            1 -> StringResources.text(2131821287, composer)
            2 -> StringResources.text(2131820656, composer)
            else -> StringResources.text(2131821296, composer)
        }
        val subtitle = when (kind) {
            // Ordinals 0 and 1 each pick a string. Any other ordinal opens and closes an empty
            // group and then throws NoWhenBranchMatchedException, so that row fails to compose.
            0 -> when (uiState.subscriptionType.ordinal) {
                0 -> {
                    composer.startReplaceGroup(-1861225102)
                    val text = StringResources.text(2131820995, composer)
                    composer.end(false)
                    text
                }
                1 -> {
                    composer.startReplaceGroup(-1861221840)
                    val text = StringResources.text(2131820996, composer)
                    composer.end(false)
                    text
                }
                else -> {
                    composer.startReplaceGroup(-1861227522)
                    composer.end(false)
                    throw NoWhenBranchMatchedException()
                }
            }
            // This row uses the same two string resources as the last kind's PIN branch.
            1 -> if (uiState.phoneMotionMonitoringEnabled) {
                composer.startReplaceGroup(-1861204707)
                val text = StringResources.text(2131821245, composer)
                composer.end(false)
                text
            } else {
                composer.startReplaceGroup(-1861202594)
                val text = StringResources.text(2131821244, composer)
                composer.end(false)
                text
            }
            // The name is shown as it is, with no resource lookup, so this branch needs no group.
            2 -> uiState.vbttnDisplayName

            else -> if (uiState.isPinEnabled) {
                composer.startReplaceGroup(-1861344387)
                val text = StringResources.text(2131821245, composer)
                composer.end(false)
                text
            } else {
                composer.startReplaceGroup(-1861342146)
                val text = StringResources.text(2131821244, composer)
                composer.end(false)
                text
            }
        }

        // The click handler is remembered and rebuilt only when onClick changes.
        composer.startReplaceGroup(
            when (kind) {
                0 -> -1861218870
                1 -> -1861200223
                2 -> -1861175835
                else -> -1861339527
            },
        )
        // A new dispatcher is built on the first composition, when the slot still holds EMPTY, or
        // when onClick differs from the last composition. Otherwise the stored one is reused.
        val changed = composer.changed(onClick)
        var remembered = composer.rememberedValue()
        if (changed || remembered === ComposerEmpty.EMPTY) {
            remembered = when (kind) {
                // Each kind passes its own code (4, 5, 7 or 16) together with onClick.
                0 -> RouteDispatcher(4, onClick)
                1 -> RouteDispatcher(5, onClick)
                2 -> RouteDispatcher(7, onClick)
                else -> RouteDispatcher(16, onClick)
            }
            composer.updateRememberedValue(remembered)
        }
        // This cast is unchecked, which the UNCHECKED_CAST suppression covers. It holds only if
        // RouteDispatcher is a () -> Unit.
        val action = remembered as () -> Unit
        // The group is closed before the card is emitted, so the card's slots sit outside the
        // remembered lambda's group.
        composer.end(false)

        FormFields.PreferenceCard(icon, 0L, title, subtitle, 0L, false, null, action, composer, 0, 114)
    }
}
