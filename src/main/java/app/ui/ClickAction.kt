package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

/** A click handler that stays the same object across recompositions and runs the latest [action]. */
@Composable
fun rememberClickAction(action: () -> Unit): () -> Unit {
    val current by rememberUpdatedState(action)
    return remember { { current() } }
}
