package com.belvitra.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The settings screens' spacing: [Default] between items, [Double] around a card and inside it. */
object Padding {
    val Default = 8.dp
    val Double = 16.dp
}

/** The corner radius of the settings screens' cards. */
object Shape {
    val Default = 8.dp
}

/** The settings screens' theme around [content]. */
@Composable
fun ApplyTheme(content: @Composable () -> Unit) = MaterialTheme(content = content)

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
) = Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(Padding.Default, androidx.compose.ui.Alignment.End)) {
    TextButton(onClick = onStartClick) { Text(startButtonText) }
    TextButton(onClick = onEndClick) { Text(endButtonText) }
}
