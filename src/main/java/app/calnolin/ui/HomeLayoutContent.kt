/*
 * Gives the home destination a full-size box with padding that shows the status content.
 */
package app.calnolin.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.navigation.NavBackStackEntry
import app.ui5.StatusContent

/**
 * The type matches the Navigation Compose destination signature: an animation scope as receiver
 * and the back stack entry as parameter.
 */
val HomeLayoutContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        // Padding comes from a dimension resource of the app
        Box(
            modifier = Modifier.fillMaxSize().padding(dimensionResource(2131165356)),
        ) { StatusContent() }
    }
