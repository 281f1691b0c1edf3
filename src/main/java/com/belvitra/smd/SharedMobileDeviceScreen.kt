package com.belvitra.smd

import androidx.compose.runtime.Composable
import app.smd.ui.SharedMobileDeviceScreens

/** The device this phone is set up as; leaving it (back) calls [onBack]. */
@Composable
fun SharedMobileDeviceScreen(onBack: () -> Unit) =
    SharedMobileDeviceScreens.Instance.SharedMobileDeviceContent(produce = { onBack() })
