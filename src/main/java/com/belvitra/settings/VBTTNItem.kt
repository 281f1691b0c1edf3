package com.belvitra.settings

/** A V.BTTN that the screen's scan found. */
typealias VBTTNItem = app.alert2.ScannedDevice
