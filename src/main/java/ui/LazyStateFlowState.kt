package ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ui5.collectStateFlowAsState
import kotlinx.coroutines.flow.StateFlow

/**
 * For view-model states held as a Lazy (started on first read): reads the StateFlow, which starts
 * it, and collects it like [app.ui5.collectStateFlowAsState].
 */
@Composable
fun <T> Lazy<StateFlow<T>>.collectStateFlowAsState(): State<T> = value.collectStateFlowAsState()
