package app.ui

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A filled button in [color]. */
@Composable
fun PrimaryButton(modifier: Modifier, text: String, color: Color, enabled: Boolean, onClick: () -> Unit) =
    Button(onClick, modifier, enabled, colors = ButtonDefaults.buttonColors(backgroundColor = color)) { Text(text) }

/** An outlined button with its text in [color]. */
@Composable
fun SecondaryButton(modifier: Modifier, text: String, color: Color, enabled: Boolean, onClick: () -> Unit) =
    OutlinedButton(onClick, modifier, enabled, colors = ButtonDefaults.outlinedButtonColors(contentColor = color)) { Text(text) }
