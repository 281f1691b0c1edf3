package com.belvitra.pin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/** The package of the app that started the PIN screen for a result; null when none did. */
val LocalCallingPackage = staticCompositionLocalOf<String?> { null }

/** Shows [content] with [packageName] as its [LocalCallingPackage]. */
@Composable
fun CallingPackageProvider(packageName: String?, content: @Composable () -> Unit) =
    CompositionLocalProvider(LocalCallingPackage provides packageName, content = content)
