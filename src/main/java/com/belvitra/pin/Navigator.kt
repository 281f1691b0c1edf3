package com.belvitra.pin

import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.NavHostController

/**
 * What the PIN screen opens: its own navigation ([navController]) and, when the silent (duress)
 * PIN is entered, the silent-finish screen, whose answer comes back to PinActivity's launcher.
 */
class Navigator(val navController: NavHostController, private val silentFinish: ActivityResultLauncher<Any?>) {
    fun openSilentFinish() = silentFinish.launch(Unit)
}
