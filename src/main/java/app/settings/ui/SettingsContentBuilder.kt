/*
 * Fills a lazy column with the settings screen's sections in a fixed top-to-bottom order. Most
 * sections are gated by a constructor flag, a few by values in state, and the rest always appear.
 * The performAction callback goes to the sections that raise events. Each call with a list scope
 * rebuilds the whole item list from the current flags and state.
 */
package app.settings.ui

import androidx.compose.foundation.lazy.LazyListScope

class SettingsContentBuilder(
    val showHeader: Boolean,
    val state: SettingsState,
    val showEmailSection: Boolean,
    val showResetPassword: Boolean,
    val showSharedMobileSection: Boolean,
    val showMotionSection: Boolean,
    val showPinSection: Boolean,
    val showGpsSection: Boolean,
    val showVehicleSection: Boolean,
    val showBatterySaverSection: Boolean,
    val showOrganisationSection: Boolean,
    val showResumeSection: Boolean,
    val showDeleteSection: Boolean,
    val showSignOutSection: Boolean,
    val performAction: (SettingsEvent) -> Unit
) :
    (LazyListScope) -> Unit {
    /**
     * Items are added in call order, so moving a call moves its section on screen. The list
     * composes each item's content lazily.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        if (showHeader) {
            lazyColumn.item {
                HeaderSection(performAction = performAction)
            }
        }
        // Organisations are only offered for selection when there is more than one.
        val organisations = state.organisations?.takeIf { it.size > 1 }
        // User details appear only when a user name is known. They receive the filtered list, so a
        // single organisation arrives as null, exactly as if there were none.
        state.userName?.let { userName ->
            lazyColumn.item {
                UserDetailsSection(
                    userName, state, organisations
                )
            }
        }
        organisations?.let {
            lazyColumn.item {
                OrganisationSelection(organisations, state)
            }
        }
        // The account section, like the dividers, has no flag and always appears.
        lazyColumn.item {
            AccountSection(performAction)
        }
        if (showEmailSection && !state.email.isNullOrBlank()) {
            lazyColumn.item {
                EmailSection(state)
            }
        }

        if (showResetPassword) {
            lazyColumn.item {
                ResetPasswordSection(state, performAction)
            }
        }

        if (showSharedMobileSection) {
            lazyColumn.item {
                SharedMobileDeviceSection(performAction)
            }
        }

        // The three dividers split the list into four groups; reordering calls across them changes
        // which group a section sits in.
        lazyColumn.item {
            SettingsSectionDivider()
        }

        if (showMotionSection) {
            lazyColumn.item {
                MotionSection(performAction)
            }
        }

        lazyColumn.item {
            VBConnectSection(performAction)
        }

        if (showPinSection) {
            lazyColumn.item {
                PinEntrySection(state)
            }
        }
        lazyColumn.item {
            AutoTimerSection(state, performAction)
        }

        if (showGpsSection) {
            lazyColumn.item {
                GpsTrackingSection(state, performAction)
            }
        }

        // Vehicles appear only when the organisation's features allow shared mobile devices and
        // this device is marked as one. A null organisation or null features hides them. This is
        // separate from showVehicleSection, which gates device management below.
        state.organisation?.let { organisation ->
            organisation.features?.let { features ->
                if (features.sharedMobileDevices && state.isSharedMobileDevice) {
                    lazyColumn.item {
                        VehiclesSection(performAction)
                    }
                }
            }
        }

        lazyColumn.item {
            VBTrackSection(state, performAction)
        }

        lazyColumn.item {
            SettingsSectionDivider()
        }

        if (showVehicleSection) {
            lazyColumn.item {
                DeviceManagementSection(
                    performAction = performAction
                )
            }
        }

        if (showBatterySaverSection) {
            lazyColumn.item {
                BatterySaverSettingsSection(
                    state,
                    performAction = performAction
                )
            }
        }

        // This one flag adds two items: organisation selection and the FMS section.
        if (showOrganisationSection) {
            lazyColumn.item {
                OrganisationSelectionSection(
                    performAction = performAction
                )
            }

            lazyColumn.item {
                OrganisationFmsSection(
                    performAction = performAction
                )
            }
        }

        lazyColumn.item {
            MoreInfoSection(performAction)
        }

        // This flag gates the rate-us item.
        if (showResumeSection) {
            lazyColumn.item {
                RateUsSection(
                    performAction = performAction
                )
            }
        }

        lazyColumn.item {
            AppInfoSection(state)
        }

        lazyColumn.item {
            SettingsSectionDivider()
        }

        lazyColumn.item {
            LegacyAppSection(state)
        }

        if (showDeleteSection) {
            lazyColumn.item {
                DeleteAccountSection(state)
            }
        }

        lazyColumn.item {
            HelpSection(performAction = performAction)
        }

        lazyColumn.item {
            AccountActionsSection(state)
        }

        // The sign-out flag gates the user discard section, the last item in the list.
        if (showSignOutSection) {
            lazyColumn.item {
                UserDiscardSection(state)
            }
        }
    }
}
