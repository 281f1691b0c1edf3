package app.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.R

/**
 * The theme values the PIN screens read: the organisation's words, [Terms.primary] for what is
 * tracked and [Terms.secondary] for ending it, and the accent colour of their buttons.
 */
object AppTheme {
    class Term(val name: String)

    class Terms(val primary: Term, val secondary: Term)

    class Colors(val accent: Color)

    val terms: Terms
        @Composable get() = Terms(Term(stringResource(R.string.pin_term_primary)), Term(stringResource(R.string.pin_term_secondary)))

    val colors: Colors
        @Composable get() = Colors(MaterialTheme.colors.primary)
}

/** "finish activity" gives "Finish Activity". */
fun titleCase(text: String): String =
    text.split(' ').joinToString(" ") { word -> word.replaceFirstChar { it.uppercaseChar() } }

/** [titleCase] under the name the Flic page calls it. */
fun capitalizeWords(text: String) = titleCase(text)
