package com.belvitra.activities

import androidx.compose.runtime.Composable
import app.smd.ui.Dismiss
import app.smd.ui.SharedMobileDeviceScreens
import app.tab.TabIntents

/** The list of shared devices to pick from; once it is dismissed (skipped or saved) the tab home opens. */
@Composable
fun SharedMobileDevicesContent(activity: SharedMobileDevicesActivity) =
    SharedMobileDeviceScreens.Instance.SharedMobileDevicesContent(activity.sharedMobileDevicesViewModel) { event ->
        if (event == Dismiss) TabIntents.startTab(activity)
    }

/** Loads the available devices when the screen starts. */
fun sharedMobileDevicesLoad(activity: SharedMobileDevicesActivity) =
    activity.sharedMobileDevicesViewModel.sharedDevicesState.value.reload()
