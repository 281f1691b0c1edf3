package com.belvitra.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.activity.ProfileState
import app.data.models.Theme
import app.theme.ThemeProvider
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The settings screens' spacing: [Default] between items, [Double] around a card and inside it. */
object Padding {
    val Default = 8.dp
    val Double = 16.dp
}

/** The corner radius of the settings screens' cards. */
object Shape {
    val Default = 8.dp
}

/** Where the settings screens find the theme of the user's organisation. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ThemeEntryPoint {
    val profileState: ProfileState
}

/** The app theme around [content]: the theme of the user's organisation as it changes. */
@Composable
fun ApplyTheme(content: @Composable () -> Unit) {
    val context = LocalContext.current.applicationContext
    val themes = remember(context) { EntryPoints.get(context, ThemeEntryPoint::class.java).profileState }
    ThemeProvider.ProvideThemeContent(themes.flow.collectAsState().value as Theme, false, content)
}

/**
 * A dialog's two buttons at its end: [startButtonText] (the dismissing one) then [endButtonText]
 * (the confirming one).
 */
@Composable
fun AssistiveDualRow(
    startButtonText: String,
    endButtonText: String,
    onStartClick: () -> Unit,
    onEndClick: () -> Unit,
) = Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(Padding.Default, Alignment.End)) {
    TextButton(onClick = onStartClick) { Text(startButtonText) }
    TextButton(onClick = onEndClick) { Text(endButtonText) }
}
