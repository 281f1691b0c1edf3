/*
 * Provides two Compose helpers and a pure function that turns an organisation's check-in settings
 * into an ordered list of actions to offer. buildActions filters CheckInActionType entries by
 * ordinal against the settings. It wraps each kept type in a CheckInAction with an optional label,
 * then appends an AppAction for each usable third-party app. The composables only forward their
 * callbacks, and no state is shared between members.
 */
package app.ui5

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.account.AccountType
import app.setup.ButtonSettingsContent
import app.ui3.ActionButtonLabel
import app.ui3.MuteReminderText
import app.data.models.Action
import app.data.models.AppAction
import app.data.models.CheckInAction
import app.data.models.CheckInActionType
import app.data.models.Organisation
import kotlin.NoWhenBranchMatchedException
import androidx.compose.ui.Modifier

object ComposeDialogs {
    @JvmStatic
    @Composable
    fun showConfirmDialog(
        isMuted: Boolean,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit
    ) {
        // onDismiss is passed both as the dismiss request and to the second button slot, so both
        // routes run the same callback. The title text follows isMuted.
        y0.T1_2.a(
            onDismissRequest = onDismiss,
            confirmButton = { ButtonSettingsContent(onConfirm, 1) },
            dismissButton = { ButtonSettingsContent(onDismiss, 2) },
            title = { MuteReminderText(isMuted, 0) }
        )
    }

    @JvmStatic
    @Composable
    fun ActionTextButton(modifier: O0.r_2, text: String, onClick: () -> Unit) {
        // The caller's modifier is combined with the remembered layout from ColumnBuilder before
        // it reaches the Row, so the caller cannot override that layout by passing its own.
        val rowModifier = ColumnBuilder.withLayout(modifier, ColumnBuilder.rememberLayout())
        val verticalAlignment = O0.b_2.n

        // Children are laid out in declaration order: the text, then the resource-id item, then
        // the clickable label button.
        Row(rowModifier, f0.l.e, verticalAlignment)
        {

            y0.k4_2.b(text, textAlign = H1.i_2(3))

            com.google.android.gms.internal.play_billing.a0_2.m(2131165784, currentComposer, Modifier, currentComposer)

            y0.T1_2.l(onClick = onClick, content = { ActionButtonLabel() })
        }
    }

    /**
     * Check-in actions always come before app actions in the result. Inputs are only read, never
     * changed.
     */
    @JvmStatic
    fun buildActions(
        organisation: Organisation,
        excludeOk: Boolean,
        includePhoto: Boolean
    ): List<Action> {
        val personalType = AccountType.PERSONAL
        val actions = Mb.b_2.d<Action>()
        val checkInSettings = organisation.settings.checkIn
        val allTypes = CheckInActionType.entries
        val derived = ArrayList<CheckInActionType>()

        val intVar = 4
        val iterator = Lb.f_2(allTypes, intVar)

        while (iterator.hasNext()) {
            val element = iterator.next()
            // The mapping is keyed by ordinal, not by name, so reordering the enum would silently
            // change which setting gates which type. Ordinals 3, 4, 5, 6 and 8 are always false
            // here, so those types never enter the list. An ordinal of 9 or more throws
            // NoWhenBranchMatchedException.
            val isEnabled = when ((element as CheckInActionType).ordinal) {
                0 -> checkInSettings.noteEnabled
                3 -> {
                    AccountType.PERSONAL
                    false
                }
                4 -> {
                    AccountType.PERSONAL
                    false
                }
                5 -> {
                    AccountType.PERSONAL
                    false
                }
                6 -> {
                    AccountType.PERSONAL
                    false
                }
                // The photo action needs all three flags. For example, includePhoto true with
                // photosAllowed false gives false.
                7 -> if (includePhoto && organisation.features.photosAllowed && checkInSettings.photoEnabled) {
                    true
                } else {
                    false
                }
                2 -> checkInSettings.waypointEnabled
                8 -> {
                    AccountType.PERSONAL
                    false
                }
                // OK is dropped whenever excludeOk is set, even if okEnabled is true.
                1 -> !excludeOk && checkInSettings.okEnabled

                else -> throw NoWhenBranchMatchedException()
            }
            if (isEnabled) {
                derived.add(element)
            }
        }
        // The label is picked by ordinal: custom labels for 3 to 5, "#waypoint" for 2, and null
        // for every other type.
        derived.forEach {
            actions.add(
                CheckInAction(
                    it,
                    when (it.ordinal) {
                        3 -> checkInSettings.custom1Label
                        4 -> checkInSettings.custom2Label
                        5 -> checkInSettings.custom3Label
                        2 -> "#waypoint"
                        else -> null
                    }
                )
            )
        }
        // Apps whose appId is null, empty or whitespace, or whose launchTarget is null, are
        // skipped rather than failing.
        organisation.thirdPartyApps.filter {
            !it.appId.isNullOrBlank() && it.launchTarget != null
        }.forEach {
            actions.add(AppAction(it))
        }
        return Mb.b_2.c(actions)
    }
}
