package com.belvitra.features.dev

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.activity.ProfileState
import app.data.models.Theme
import app.theme.ThemeProvider
import ui.effects.DevScreenContent

/** The developer options (DevScreenContent) in the app theme, which [themeRepository] holds. */
@Composable
fun DevScreen(themeRepository: ProfileState) =
    ThemeProvider.ProvideThemeContent(themeRepository.flow.collectAsState().value as Theme, false) {
        Surface { DevScreenContent.DevScreen() }
    }
