package app.ui

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A filled button in [color]. */
@Composable
fun PrimaryButton(modifier: Modifier = Modifier, text: String, color: Color = MaterialTheme.colors.primary, enabled: Boolean = true, onClick: () -> Unit) =
    Button(onClick, modifier, enabled, colors = ButtonDefaults.buttonColors(backgroundColor = color)) { Text(text) }

/** An outlined button with its text in [color]. */
@Composable
fun SecondaryButton(modifier: Modifier = Modifier, text: String, color: Color = MaterialTheme.colors.primary, enabled: Boolean = true, onClick: () -> Unit) =
    OutlinedButton(onClick, modifier, enabled, colors = ButtonDefaults.outlinedButtonColors(contentColor = color)) { Text(text) }
