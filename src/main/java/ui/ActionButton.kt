package ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.PrimaryButton
import app.ui.SecondaryButton

/** The alert screen's buttons: filled in [color], or [outlined] with its text in [color]. */
@Composable
fun ActionButton(modifier: Modifier, text: String, color: Color, outlined: Boolean = false, onClick: () -> Unit) =
    if (outlined) SecondaryButton(modifier, text, color, onClick = onClick) else PrimaryButton(modifier, text, color, onClick = onClick)
