/*
 * Provides eighteen fixed label instances. Each one renders a single Text inside a RowScope, using
 * a string resource chosen by its index. The constructor is private, so the companion values are
 * the only instances, and their indices run from 0 to 17.
 */
package app.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Holds nothing but the index, so an instance's behaviour depends only on which companion value it
 * is.
 */
class TextButtonContent private constructor(private val index: Int) {
    @Composable
    operator fun RowScope.invoke() {
        // Several indices share the platform cancel or ok strings. Indices 0, 2, 6 and 10 use
        // literal integer ids, and 6 and 10 share the same one. Index 17 has no branch of its own
        // and falls through to ok.
        val resourceId = when (index) {
            0 -> 2131820855
            1 -> android.R.string.cancel
            2 -> 2131821540
            3 -> android.R.string.ok
            4 -> android.R.string.cancel
            5 -> android.R.string.ok
            6 -> 2131820777
            7 -> android.R.string.cancel
            8 -> android.R.string.ok
            9 -> android.R.string.cancel
            10 -> 2131820777
            11 -> android.R.string.cancel
            12 -> android.R.string.ok
            13 -> android.R.string.ok
            14 -> android.R.string.cancel
            15 -> android.R.string.ok
            16 -> android.R.string.cancel
            else -> android.R.string.ok
        }
        // The id is resolved through stringResource against the composition's current resources
        // each time this composes.
        Text(stringResource(resourceId))
    }

    /**
     * Every instance is created once, when the companion initialises, and the index passed is the
     * only difference between them. For example, TextButtonSecond holds 1 and renders the platform
     * cancel string.
     */
    companion object {
        val TextButtonFirst: TextButtonContent = TextButtonContent(0)
        val TextButtonSecond: TextButtonContent = TextButtonContent(1)
        val TextButtonThird: TextButtonContent = TextButtonContent(2)
        val TextButtonFourth: TextButtonContent = TextButtonContent(3)
        val TextButtonFifth: TextButtonContent = TextButtonContent(4)
        val TextButtonSixth: TextButtonContent = TextButtonContent(5)
        val TextButtonSeventh: TextButtonContent = TextButtonContent(6)
        val TextButtonEighth: TextButtonContent = TextButtonContent(7)
        val TextButtonNinth: TextButtonContent = TextButtonContent(8)
        val TextButtonTenth: TextButtonContent = TextButtonContent(9)
        val TextButtonEleventh: TextButtonContent = TextButtonContent(10)
        val TextButtonTwelfth: TextButtonContent = TextButtonContent(11)
        val TextButtonThirteenth: TextButtonContent = TextButtonContent(12)
        val TextButtonFourteenth: TextButtonContent = TextButtonContent(13)
        val TextButtonFifteenth: TextButtonContent = TextButtonContent(14)
        val TextButtonSixteenth: TextButtonContent = TextButtonContent(15)
        val TextButtonSeventeenth: TextButtonContent = TextButtonContent(16)
        val TextButtonEighteenth: TextButtonContent = TextButtonContent(17)
    }
}
