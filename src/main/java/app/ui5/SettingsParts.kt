package app.ui5

import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable

/** Shows [content], a dialog (which opens a window of its own). */
@Composable
fun DialogContainer(content: @Composable () -> Unit) = content()

/** [name] as the app shows it in a sentence: its first letter upper case. */
fun displayName(name: String): String = name.replaceFirstChar { it.titlecase() }

/** A caption made of [term]: its plural, as a heading of several. */
fun captionText(term: app.data.models.Term): String = term.plural

/** The scroll state of a settings screen's body. */
@Composable
fun rememberScreenScrollState() = androidx.compose.foundation.rememberScrollState()

/** Scrolls a settings screen's body with [state]. */
fun androidx.compose.ui.Modifier.screenScroll(state: androidx.compose.foundation.ScrollState) =
    verticalScroll(state)
